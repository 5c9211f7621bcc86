/*
 * Defines a serializable conditional input overlay that maps each attribute to a condition string
 * and to a list of attributes it depends on, read from snake_case JSON keys, and lets the digest
 * and capture base be replaced later.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.input

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ConditionalOverlay(
    @SerialName("attribute_conditions")
    val attributeConditions: Map<String, String>,
    @SerialName("attribute_dependencies")
    val attributeDependencies: Map<String, List<String>>,
    @SerialName("capture_base")
    override val captureBase: String,
    @SerialName("type")
    override val type: String = "spec/overlays/conditional/1.0",
    @SerialName("digest")
    override val digest: String = "############################################"
): InputOverlay {
    /**
     * Builds a data-class copy with both values replaced, so this instance stays unchanged and
     * both maps carry over to the copy.
     */
    override fun updateDigest(digest: String, captureBase: String): Overlay {
        return this.copy(digest = digest, captureBase = captureBase)
    }
}
