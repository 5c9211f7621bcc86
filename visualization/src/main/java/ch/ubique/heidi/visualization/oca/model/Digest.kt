package ch.ubique.heidi.visualization.oca.model

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import ch.ubique.heidi.visualization.oca.serialization.OverlaySerializer
import java.security.MessageDigest
import java.util.Base64
import kotlinx.serialization.json.Json
import org.bouncycastle.crypto.digests.Blake3Digest

private val digestJson = Json { encodeDefaults = true }

/** The placeholder a SAID takes while it is computed. */
private val PLACEHOLDER = "#".repeat(44)

/**
 * The CESR-encoded digest (SAID) of a capture base: its JSON with the digest set to the
 * placeholder, hashed by [code] ("I" SHA2-256, "E" BLAKE3-256).
 */
internal fun computeCesrEncodedDigest(data: CaptureBase, code: String = "I"): String =
    cesrDigest(digestJson.encodeToString(CaptureBase.serializer(), data.copy(digest = PLACEHOLDER)), code)

/**
 * The CESR-encoded digest (SAID) of an overlay: its JSON with the digest set to the placeholder.
 */
internal fun computeCesrEncodedDigest(data: Overlay, code: String = "I"): String =
    cesrDigest(digestJson.encodeToString(OverlaySerializer, data.updateDigest(PLACEHOLDER, data.captureBase)), code)

/**
 * The CESR-encoded digest of the whole bundle's JSON, hashed by [digest] as the code.
 */
internal fun computeBundleDigest(bundle: OcaBundleJson, digest: String): String =
    cesrDigest(digestJson.encodeToString(OcaBundleJson.serializer(), bundle), digest)

/** 0x00 and the 32-byte hash, base64url: 44 characters whose first one is replaced by [code]. */
private fun cesrDigest(json: String, code: String): String {
    val data = json.encodeToByteArray()
    val hash = when (code) {
        "I" -> MessageDigest.getInstance("SHA-256").digest(data)
        "E" -> ByteArray(32).also { Blake3Digest(256).run { update(data, 0, data.size); doFinal(it, 0) } }
        else -> throw IllegalArgumentException("Unsupported digest code $code")
    }
    return code + Base64.getUrlEncoder().withoutPadding().encodeToString(byteArrayOf(0) + hash).substring(1)
}
