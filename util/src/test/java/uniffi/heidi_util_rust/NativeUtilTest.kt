/*
 * Drives the native helpers through their Kotlin bindings. It covers CBOR decoding into Value
 * variants, encode and decode round trips and the error variants for bad input. It also checks
 * deflate output with java.util.zip's Inflater and issuer metadata fetched from a local HTTP
 * server.
 */
package uniffi.heidi_util_rust

import ch.ubique.heidi.util.extensions.toCbor
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.zip.Inflater
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlinx.coroutines.runBlocking

class NativeUtilTest {
    /**
     * toInt(16) then toByte keeps the low 8 bits, so "FF" becomes -1 as a signed byte.
     */
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun cborDecodesToValues() {
        // {"i":1,"n":-5,"f":1.5,"b":h'0102',"a":[1],"t":1(1),"T":true,"z":null}
        val cbor = hex("A8616901616E246166F93E00616242010261618101" + "6174C1016154F5617AF6")
        val map = (decodeCbor(cbor) as Value.Object).v1
        assertEquals(Value.Number(JsonNumber.Integer(1)), map["i"])
        assertEquals(Value.Number(JsonNumber.Integer(-5)), map["n"])
        assertEquals(Value.Number(JsonNumber.Float(1.5)), map["f"])
        assertContentEquals(byteArrayOf(1, 2), (map["b"] as Value.Bytes).v1)
        assertEquals(Value.Array(listOf(Value.Number(JsonNumber.Integer(1)))), map["a"])
        assertEquals(Value.Tag(1UL, listOf(Value.Number(JsonNumber.Integer(1)))), map["t"])
        assertEquals(Value.Boolean(true), map["T"])
        assertEquals(Value.Null, map["z"])
    }

    @Test
    fun cborWithIntegerKeysRoundTrips() {
        // The map has integer keys, one of them negative, and a list holding null, so its keys are
        // not strings. toCbor builds an OrderedObject, and equality after the round trip checks
        // that keys, their order and the value kinds survive.
        val value = mapOf(1 to "a", -2 to 2.5, 3 to listOf(true, null)).toCbor()
        assertEquals(value, decodeCbor(encodeCbor(value)))
    }

    @Test
    fun cborKeepsShortIntegerHeadsAndReadsOneByteTagHeads() {
        val cbor = hex("A2616101626C738201F5")
        // Byte-for-byte equality after a decode and an encode checks that the encoder writes heads
        // in the same length the input used.
        assertContentEquals(cbor, encodeCbor(decodeCbor(cbor)))
        // A tagged COSE_Sign1: tag 18 in the one-byte head D2
        val coseSign1 = hex("D28440A0F640")
        val tag = decodeCbor(coseSign1) as Value.Tag
        assertEquals(18UL, tag.tag)
        // The tag wraps a single value, the four-element array of the COSE_Sign1 structure.
        assertEquals(4, (tag.value.single() as Value.Array).v1.size)
        assertContentEquals(coseSign1, encodeCbor(tag))
    }

    @Test
    fun cborErrors() {
        // Empty input and malformed input raise different variants, so callers can branch on the
        // exception type.
        assertFailsWith<CborParseException.NoCbor> { decodeCbor(byteArrayOf()) }
        assertFailsWith<CborParseException.InvalidEncoding> { decodeCbor(hex("A161")) }
    }

    @Test
    fun deflateOutputInflatesBack() {
        // Inflater without the nowrap flag expects a zlib header, so the deflate output must carry
        // one. One 1024-byte buffer holds these short strings in a single inflate call.
        fun inflate(data: ByteArray): String {
            val inflater = Inflater().apply { setInput(data) }
            val out = ByteArray(1024)
            return out.decodeToString(0, inflater.inflate(out))
        }
        assertEquals("status list", inflate(deflate("status list".encodeToByteArray())))
        // decodeToString reads UTF-8, so the é checks that deflateString encodes its text as
        // UTF-8.
        assertEquals("héllo", inflate(deflateString("héllo")))
    }

    @Test
    fun fetchesIssuerMetadata() {
        // Port 0 lets the system pick a free port, which is read back through server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/.well-known/openid-credential-issuer") { exchange ->
            val body = """{"credential_issuer":"x","display":[{"name":"Issuer"}]}""".encodeToByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // runBlocking bridges to the suspend function. With null as the second argument,
            // isValid is expected to be false while metadata still holds the served JSON as
            // Values.
            val result = runBlocking { fetchMetadataFromIssuerUrl("http://127.0.0.1:${server.address.port}", null) }
            assertFalse(result.isValid)
            assertEquals(Value.String("x"), result.metadata["credential_issuer"])
            assertEquals(
                Value.Array(listOf(Value.Object(mapOf("name" to Value.String("Issuer"))))),
                result.metadata["display"]
            )
            // A base URL with an extra path segment must fail with FetchFailed, not return a
            // result.
            assertFailsWith<MetadataFetchException.FetchFailed> {
                runBlocking { fetchMetadataFromIssuerUrl("http://127.0.0.1:${server.address.port}/missing", null) }
            }
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
