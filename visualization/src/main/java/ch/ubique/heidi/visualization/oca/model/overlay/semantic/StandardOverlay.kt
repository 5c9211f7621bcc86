/*
 * Holds a serializable semantic overlay that maps attribute names to standard identifiers for one
 * capture base. Besides attributeStandards, decoding accepts attribute_standards or attr_standards
 * for the map, and absent type or digest fields take their defaults.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.semantic

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class StandardOverlay(
    @JsonNames("attribute_standards", "attr_standards")
    val attributeStandards: Map<String, String>,

    @SerialName("capture_base")
    override val captureBase: String,

    @SerialName("type")
    override val type: String = "spec/overlays/standard/1.0",

    @SerialName("digest")
    override val digest: String = "############################################"
) : SemanticOverlay {
    /**
     * Yields null when the attribute has no entry.
     */
    fun getStandard(attributeName: String): String? = attributeStandards[attributeName]
    /**
     * Builds a new overlay via copy, so the standards map and type carry over unchanged.
     */
    override fun updateDigest(digest: String, captureBase: String): Overlay =
        copy(digest = digest, captureBase = captureBase)
}
