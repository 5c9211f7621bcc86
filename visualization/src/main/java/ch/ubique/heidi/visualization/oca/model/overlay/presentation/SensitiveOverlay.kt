/*
 * Serializable overlay holding a list of attribute names, which it reports as its presented
 * attributes, and which rebuilds itself with a new digest and capture base when asked.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.presentation

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SensitiveOverlay(
    @SerialName("attributes") val attributes: List<String>,
    @SerialName("capture_base") override val captureBase: String,
    @SerialName("type") override val type: String = "spec/overlays/sensitive/1.0",
    @SerialName("digest") override val digest: String =
        "############################################",
) : PresentationOverlay {

    override fun presentsAttributes(): List<String> {
        return attributes
    }

    /**
     * Builds a modified copy, so this instance stays unchanged; the attributes and type carry over
     * as they are.
     */
    override fun updateDigest(digest: String, captureBase: String): Overlay {
        return copy(digest = digest, captureBase = captureBase)
    }
}
