/*
 * Serializable overlay that maps attribute names to unit strings under one metric-system label and
 * refers to its capture base; lookups and digest updates never change the instance.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.input

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnitOverlay(
    @SerialName("metric_system") val metricSystem: String,
    @SerialName("attribute_units") val attributeUnits: Map<String, String>,

    @SerialName("capture_base")
    override val captureBase: String,

    override val type: String = "spec/overlays/unit/1.0",
    override val digest: String = "############################################"
) : InputOverlay {

    /**
     * Returns null when the attribute has no unit entry.
     */
    fun getUnit(attributeName: String): String? {
        return attributeUnits[attributeName]
    }

    /**
     * Returns a copy that keeps the units, metric system and type unchanged.
     */
    override fun updateDigest(digest: String, captureBase: String): Overlay {
        return copy(captureBase = captureBase, digest = digest)
    }
}
