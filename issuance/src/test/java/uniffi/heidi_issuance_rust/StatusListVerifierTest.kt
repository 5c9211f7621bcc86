/*
 * Tests StatusListVerifier with ES256 status list JWTs built in the test. A P-256 issuer key signs
 * the header and payload, and the same public key is published as a JWK in a DID verification
 * document. One test covers validity, the signature check against the document, the payload and
 * expiry around exp. The other checks that a foreign key, a wrong typ and a non-JWT each raise
 * their own StatusListException subtype.
 */
package uniffi.heidi_issuance_rust

import java.security.KeyPairGenerator
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import uniffi.heidi_crypto_rust.DidVerificationDocument

class StatusListVerifierTest {
    private val b64 = Base64.getUrlEncoder().withoutPadding()
    private fun keyPair() = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
    private val issuerKey = keyPair()
    /**
     * Expiry is one hour ahead in epoch seconds, so valid() passes now.
     */
    private val exp = System.currentTimeMillis() / 1000 + 3600

    private fun token(typ: String = "statuslist+jwt", key: java.security.KeyPair = issuerKey): String {
        val input = b64.encodeToString("""{"alg":"ES256","typ":"$typ"}""".encodeToByteArray()) + "." +
            b64.encodeToString("""{"sub":"https://example.com/sl/1","exp":$exp,"status_list":{"bits":1,"lst":"eNrbuRgAAhcBXQ"}}""".encodeToByteArray())
        // The P1363 format yields the raw 64-byte r||s that JWS ES256 expects, rather than DER.
        val signature = Signature.getInstance("SHA256withECDSAinP1363Format").run {
            initSign(key.private)
            update(input.encodeToByteArray())
            sign()
        }
        return input + "." + b64.encodeToString(signature)
    }

    private val didDoc: DidVerificationDocument = (issuerKey.public as ECPublicKey).let { key ->
        fun coordinate(n: java.math.BigInteger) = b64.encodeToString(n.toByteArray().takeLast(32).toByteArray().let { ByteArray(32 - it.size) + it })
        DidVerificationDocument(
            "did:example:issuer",
            listOf("""{"kty":"EC","crv":"P-256","x":"${coordinate(key.w.affineX)}","y":"${coordinate(key.w.affineY)}"}""")
        )
    }

    @Test
    fun verifiesAValidToken() {
        StatusListVerifier(token()).use { verifier ->
            verifier.valid()
            verifier.validForDidDoc(didDoc)
            assertEquals(StatusList(1u, "eNrbuRgAAhcBXQ"), verifier.getPayload())
            verifier.validAt(exp - 1)
            // exp - 1 passes and exp + 1 raises Expired; exp itself is not tested.
            assertFailsWith<StatusListException.Expired> { verifier.validAt(exp + 1) }
        }
    }

    @Test
    fun rejectsBadTokens() {
        assertFailsWith<StatusListException.InvalidSignature> {
            // The token is signed by a fresh key that is not in the document.
            StatusListVerifier(token(key = keyPair())).use { it.validForDidDoc(didDoc) }
        }
        // No method is called in these two cases, so the constructor itself throws.
        assertFailsWith<StatusListException.TypeException> { StatusListVerifier(token(typ = "JWT")) }
        assertFailsWith<StatusListException.InvalidJwt> { StatusListVerifier("not a jwt") }
    }
}
