/*
 * Holds, per attribute name, a list of entry code strings for one capture base; updateDigest
 * returns a copy with new digest and capture base, keeping mapping and type.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.transformation

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The mapping decodes from either listed JSON key but encodes under its property name.
 */
@Serializable
data class EntryCodeMappingOverlay(
    @JsonNames("attribute_entry_codes_mapping", "attr_entry_codes_mapping")
    val attributeEntryCodeMapping: Map<String, List<String>>,
    @SerialName("capture_base")
    override val captureBase: String,
    @SerialName("type")
    override val type: String = "spec/overlays/entry_code_mapping/1.0",
    @SerialName("digest")
    override val digest: String = "############################################",
) : TransformationOverlay {
    /**
     * The receiver stays unchanged.
     */
    override fun updateDigest(digest: String, captureBase: String): Overlay {
        return this.copy(digest = digest, captureBase = captureBase)
    }
}
