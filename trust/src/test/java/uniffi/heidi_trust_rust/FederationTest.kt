/*
 * Runs an HTTP server on a free loopback port that serves signed entity statements for an anchor,
 * a leaf issuer, the anchor's fetch endpoint and two rogue entities. The tests then drive the
 * trust-chain and metadata functions against those URLs. Each statement is a compact JWT built by
 * jwt and signed with one of three P-256 keys, which jwk writes as JWKs. The server starts in init
 * and is stopped after each test, and statementKey lets a test change the key that signs fetched
 * subordinate statements.
 */
package uniffi.heidi_trust_rust

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import uniffi.heidi_util_rust.Value
import uniffi.heidi_util_rust.fetchMetadataFromIssuerUrl

/** A trust anchor and a leaf issuer served on 127.0.0.1, each with its own ES256 key. */
class FederationTest {
    private val b64 = Base64.getUrlEncoder().withoutPadding()
    private fun ecKey() = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
    private val anchorKey = ecKey()
    private val leafKey = ecKey()
    private val fakeKey = ecKey()
    /**
     * This key signs the fetch endpoint's answers. It starts as the anchor key so that chains
     * verify.
     */
    private var statementKey = anchorKey

    /**
     * Port 0 lets the OS pick a free port. base reads the bound port, so it must be declared after
     * server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base = "http://127.0.0.1:${server.address.port}"
    private val anchor = "$base/anchor"
    private val leaf = "$base/leaf"
    private val fake = "$base/fake"

    /**
     * BigInteger.toByteArray is signed, so it can be 33 bytes with a leading zero or shorter than
     * 32. takeLast drops the extra byte and the left padding restores a fixed 32-byte coordinate.
     */
    private fun jwk(key: KeyPair) = (key.public as ECPublicKey).let { pub ->
        fun coordinate(n: java.math.BigInteger) = b64.encodeToString(n.toByteArray().takeLast(32).toByteArray().let { ByteArray(32 - it.size) + it })
        """{"kty":"EC","crv":"P-256","x":"${coordinate(pub.w.affineX)}","y":"${coordinate(pub.w.affineY)}"}"""
    }

    private fun jwt(payload: String, key: KeyPair): String {
        val input = b64.encodeToString("""{"alg":"ES256","typ":"entity-statement+jwt"}""".encodeToByteArray()) + "." +
            b64.encodeToString(payload.encodeToByteArray())
        // The P1363 format gives the raw r||s bytes that JWS ES256 expects, rather than DER.
        val signature = Signature.getInstance("SHA256withECDSAinP1363Format").run { initSign(key.private); update(input.encodeToByteArray()); sign() }
        return input + "." + b64.encodeToString(signature)
    }

    init {
        server.createContext("/") { exchange ->
            val body = when (exchange.requestURI.path) {
                "/anchor/.well-known/openid-federation" -> jwt("""{"iss":"$anchor","sub":"$anchor","jwks":{"keys":[${jwk(anchorKey)}]},
                    "metadata":{"federation_entity":{"federation_fetch_endpoint":"$anchor/fetch"}}}""", anchorKey)
                "/leaf/.well-known/openid-federation" -> jwt("""{"iss":"$leaf","sub":"$leaf","jwks":{"keys":[${jwk(leafKey)}]},
                    "authority_hints":["$anchor"],"metadata":{"federation_entity":{"organization_name":"Leaf Issuer","logo_uri":"$leaf/logo.png"},
                    "openid_credential_issuer":{"credential_configurations_supported":{"pid":{},"diploma":{}}}}}""", leafKey)
                "/anchor/fetch" -> {
                    // The subject is read from the sub= query parameter. The answer lists the leaf
                    // key whatever subject was asked for.
                    val sub = URLDecoder.decode(exchange.requestURI.rawQuery.substringAfter("sub="), "UTF-8")
                    jwt("""{"iss":"$anchor","sub":"$sub","jwks":{"keys":[${jwk(leafKey)}]}}""", statementKey)
                }
                // Claims to be the anchor, and names a genuine superior without being its subordinate
                "/impostor/.well-known/openid-federation" -> jwt("""{"iss":"$anchor","sub":"$anchor","jwks":{"keys":[${jwk(fakeKey)}]}}""", fakeKey)
                "/fake/.well-known/openid-federation" -> jwt("""{"iss":"$fake","sub":"$fake","jwks":{"keys":[${jwk(fakeKey)}]},
                    "authority_hints":["$anchor"]}""", fakeKey)
                "/leaf/.well-known/openid-credential-issuer", "/impostor/.well-known/openid-credential-issuer" -> """{"credential_issuer":"$leaf"}"""
                else -> null
            }?.encodeToByteArray()
            // A length of -1 means no body, which is used for the 404 case.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> body?.let { out.write(it) } }
        }
        server.start()
    }

    @AfterTest
    fun stop() = server.stop(0)

    /**
     * The leaf info comes from the leaf's own statement, and the single subordinate statement's
     * payload must name the leaf as sub. The anchor key must be the only trust anchor key.
     */
    private fun assertChain(chain: OidcfTrustChainInfo) {
        assertEquals(OidcfLeafInfo(leaf, "Leaf Issuer", "$leaf/logo.png", listOf("pid", "diploma")), chain.leaf)
        assertEquals(leaf, chain.subordinateStatements.single().split('.')[1].let { String(Base64.getUrlDecoder().decode(it)) }
            .substringAfter("\"sub\":\"").substringBefore('"'))
        assertEquals(listOf(jwk(anchorKey)), chain.trustAnchorKeys)
    }

    @Test
    fun resolvesTrustChainFromUrl() {
        assertChain(oidcfTrustChainFromUrl(leaf))
        // Fetch answers are now signed by an unrelated key, so the anchor's statement about the
        // leaf can no longer be verified.
        statementKey = ecKey()
        assertFailsWith<FederationException.InvalidTrustChain> { oidcfTrustChainFromUrl(leaf) }
    }

    @Test
    fun resolvesTrustChainFromPresentationRequest() {
        // The request is a JWT whose client_id names the leaf with the openid_federation: prefix.
        assertChain(oidcfTrustChainFromPresentationRequest(jwt("""{"client_id":"openid_federation:$leaf"}""", leafKey)))
    }

    @Test
    fun issuerMetadataIsValidOnlyWithItsAnchorInTheTrustStore() {
        val trusted = runBlocking { fetchMetadataFromIssuerUrl(leaf, listOf(anchor)) }
        assertTrue(trusted.isValid)
        assertEquals(Value.String(leaf), trusted.metadata["credential_issuer"])
        // The same issuer counts as invalid when the trust store holds only some other URL.
        assertFalse(runBlocking { fetchMetadataFromIssuerUrl(leaf, listOf("$base/other")) }.isValid)
    }

    @Test
    fun refusesImpostorsAndFakeIntermediates() {
        assertFalse(runBlocking { fetchMetadataFromIssuerUrl("$base/impostor", listOf(anchor)) }.isValid)
        // fake names the anchor as its authority, but the anchor's fetch answer lists the leaf key
        // rather than fakeKey.
        assertFailsWith<FederationException.InvalidTrustChain> { oidcfTrustChainFromUrl(fake) }
    }
}
