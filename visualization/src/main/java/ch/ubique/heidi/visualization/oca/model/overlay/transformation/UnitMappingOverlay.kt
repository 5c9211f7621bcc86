/*
 * Holds a serializable unit-mapping overlay that pairs attribute names with unit strings under a
 * metric system and code table, tied to a capture base. Missing type or digest fields decode to
 * their defaults.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.transformation

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
public data class UnitMappingOverlay(
  @SerialName("metric_system") val metricSystem: String,
  @SerialName("code_table") val codeTable: String,
  @JsonNames("attribute_units", "attr_units") val attributeUnits: Map<String, String>,
  @SerialName("capture_base") override val captureBase: String,
  override val type: String = "spec/overlays/unit/1.0",
  override val digest: String = "############################################",
) : TransformationOverlay {
  /**
   * Returns a copy with the new digest and capture base, leaving this instance unchanged.
   */
  override fun updateDigest(digest: String, captureBase: String): Overlay {
    return copy(digest = digest, captureBase = captureBase)
  }
}
