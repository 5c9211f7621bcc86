/*
 * Holds a serializable subset overlay: the attribute names it selects for one capture base, a
 * membership check over them, and a way to get a copy with a new digest and capture base.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.transformation

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubsetOverlay(
    @SerialName("attributes")
    val attributes: List<String>,
    @SerialName("capture_base")
    override val captureBase: String,
    @SerialName("type")
    override val type: String = "spec/overlays/subset/1.0",
    @SerialName("digest")
    override val digest: String = "############################################",
) : TransformationOverlay {

    /**
     * Linear, exact-match search of the list; duplicate names do not change the result.
     */
    fun isContained(attributeName: String): Boolean = attributes.contains(attributeName)

    /**
     * Builds a new instance through copy, so this one keeps its old values, and attributes and
     * type carry over.
     */
    override fun updateDigest(digest: String, captureBase: String): Overlay = copy(
        digest = digest,
        captureBase = captureBase
    )
}
