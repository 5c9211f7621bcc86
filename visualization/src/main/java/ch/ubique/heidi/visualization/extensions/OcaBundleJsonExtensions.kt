package ch.ubique.heidi.visualization.extensions

import ch.ubique.heidi.visualization.oca.model.CaptureBase
import ch.ubique.heidi.visualization.oca.model.OcaBundleJson
import ch.ubique.heidi.visualization.oca.model.computeBundleDigest
import ch.ubique.heidi.visualization.oca.model.computeCesrEncodedDigest
import ch.ubique.heidi.visualization.oca.model.overlay.Overlay

/**
 * Helper extensions for the OcaBundlesJson datastructure. This extension provides utility for calculating SAID and verifying integrity
 */


/**
 * Checks if the bundle contains a correct digest on the capture base and for all overlay files
 *
 * @return `true` if all digest are correct
 */
public fun OcaBundleJson.verifyIntegrity(): Boolean {
    // The leading character of the stored digest is passed on, so the recomputed value carries the
    // same prefix. An empty stored digest makes first() throw NoSuchElementException.
    val captureBaseDigest = computeCesrEncodedDigest(captureBase, captureBase.digest.first().toString())
    if (captureBase.digest != captureBaseDigest) {
        return false
    }
    // Each overlay must reference the recomputed capture base digest and match its own recomputed
    // digest. An empty overlay list passes.
    return overlays.all { overlay ->
        overlay.captureBase == captureBaseDigest && overlay.digest == computeCesrEncodedDigest(overlay)
    }
}

/**
 * Updates all digest/SAID to match all items in the copy of the bundle
 *
 * @return Bundle with corrects digest
 */
public fun OcaBundleJson.calculateSaids(): OcaBundleJson {
    // The capture base goes first because every overlay embeds its digest.
    val captureBaseDigest = computeCesrEncodedDigest(captureBase)
    val newOverlays =
        overlays.map { overlay ->
            val newOverlay = overlay.updateDigest(digest = "", captureBase = captureBaseDigest)
            // The overlay is hashed with an empty digest and the new capture base reference. The
            // result is then written back onto the original overlay.
            val overlayDigest = computeCesrEncodedDigest(data = newOverlay)
            overlay.updateDigest(digest = overlayDigest, captureBase = captureBaseDigest)
        }
    // Returns a new bundle and leaves the receiver as it was.
    return copy(
        captureBase = captureBase.copy(digest = captureBaseDigest),
        overlays = newOverlays)
}

/**
 * Computes a CESR encoded SHA-256 digest for the whole bundle
 *
 * @param digest A placeholder String that is used while computing the digest. Defaults to "I"
 * @return An encoded cryptographic SHA-256 digest of the whole bundle that uniquely identifies the object
 */
public fun OcaBundleJson.getBundleHash(digest: String = "I"): String {
    return computeBundleDigest(bundle = this, digest = digest)
}
