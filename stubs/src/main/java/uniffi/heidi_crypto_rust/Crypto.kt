// Stand-in for the heidi_crypto_rust bindings package (its Rust library can't be had): hashing,
// multihash, Ed25519 multibase keys and SAN types, doing their work on the JDK.
package uniffi.heidi_crypto_rust

import java.math.BigInteger
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

fun sha256Rs(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)

private const val BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"

private fun base58Encode(bytes: ByteArray): String {
    val zeros = bytes.takeWhile { it.toInt() == 0 }.size
    var n = BigInteger(1, bytes)
    val out = StringBuilder()
    while (n.signum() > 0) {
        val (q, r) = n.divideAndRemainder(BigInteger.valueOf(58))
        out.append(BASE58[r.toInt()])
        n = q
    }
    return "1".repeat(zeros) + out.reverse()
}

private fun base58Decode(text: String): ByteArray {
    var n = BigInteger.ZERO
    for (c in text) {
        val digit = BASE58.indexOf(c)
        require(digit >= 0) { "Not base58btc: '$c'" }
        n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(digit.toLong()))
    }
    val bytes = n.toByteArray().dropWhile { it.toInt() == 0 }.toByteArray()
    return ByteArray(text.takeWhile { it == '1' }.length) + bytes
}

private fun varint(value: ULong): ByteArray {
    val out = mutableListOf<Byte>()
    var v = value
    do {
        val low = (v and 0x7FuL).toInt()
        v = v shr 7
        out.add((if (v != 0uL) low or 0x80 else low).toByte())
    } while (v != 0uL)
    return out.toByteArray()
}

/** A multihash: varint code, varint digest length, digest; written base58btc without a multibase prefix. */
class MultiHash private constructor(val code: ULong, val digest: ByteArray) {
    fun toBase58btc(): String = base58Encode(varint(code) + varint(digest.size.toULong()) + digest)

    companion object {
        fun create(code: ULong, digest: ByteArray): MultiHash = MultiHash(code, digest)

        fun fromBase58btc(text: String): MultiHash {
            val bytes = base58Decode(text)
            var pos = 0
            fun readVarint(): ULong {
                var value = 0uL
                var shift = 0
                while (true) {
                    require(pos < bytes.size) { "Truncated multihash" }
                    val b = bytes[pos++].toInt() and 0xFF
                    value = value or ((b and 0x7F).toULong() shl shift)
                    if (b and 0x80 == 0) return value
                    shift += 7
                }
            }
            val code = readVarint()
            val length = readVarint().toInt()
            require(bytes.size - pos == length) { "Multihash length mismatch" }
            return MultiHash(code, bytes.copyOfRange(pos, bytes.size))
        }
    }
}

/** An Ed25519 public key. */
class EdDsaPublicKey private constructor(private val key: PublicKey) {
    /** Checks [signature], a multibase ("z", base58btc) Ed25519 signature over [data]. */
    fun verify(data: ByteArray, signature: String): Boolean {
        require(signature.startsWith("z")) { "Not a base58btc multibase signature" }
        return Signature.getInstance("Ed25519").run {
            initVerify(key)
            update(data)
            verify(base58Decode(signature.substring(1)))
        }
    }

    companion object {
        private val X509_PREFIX = byteArrayOf(0x30, 0x2a, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x70, 0x03, 0x21, 0x00)

        /** A multibase key "z…" of 0xed 0x01 and 32 key bytes; null when malformed. */
        fun fromMultibase(multibase: String): EdDsaPublicKey? {
            if (!multibase.startsWith("z")) return null
            val bytes = runCatching { base58Decode(multibase.substring(1)) }.getOrNull() ?: return null
            if (bytes.size != 34 || bytes[0] != 0xed.toByte() || bytes[1] != 0x01.toByte()) return null
            val spec = X509EncodedKeySpec(X509_PREFIX + bytes.copyOfRange(2, 34))
            return EdDsaPublicKey(KeyFactory.getInstance("Ed25519").generatePublic(spec))
        }
    }
}

/** A subject alternative name of a certificate. */
sealed class SanType {
    data class Uri(val v1: String) : SanType()
    data class Dns(val v1: String) : SanType()
}
