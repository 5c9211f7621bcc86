/*
 * Serializable overlay mapping attribute names to entry code values, read and written as JSON keys
 * through kotlinx.serialization. The type and digest fields fall back to fixed default strings
 * when absent, and updateDigest yields an updated instance.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.input

import ch.ubique.heidi.visualization.oca.model.content.EntryCodeValue
import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import ch.ubique.heidi.visualization.oca.serialization.EntryCodeValueSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each map value goes through EntryCodeValueSerializer rather than a default serializer.
 */
@Serializable
internal data class EntryCodeOverlay(
    @SerialName("attribute_entry_codes")
    val attributeEntryCodes: Map<String, @Serializable(with = EntryCodeValueSerializer::class) EntryCodeValue>,
    @SerialName("capture_base")
    override val captureBase: String,
    @SerialName("type")
    override val type: String = "spec/overlays/entry_code/1.0",
    @SerialName("digest")
    override val digest: String = "############################################",
) : InputOverlay {
    /**
     * Returns a new instance via copy, leaving this one unchanged; attributeEntryCodes and type
     * carry over as they are.
     */
    override fun updateDigest(
        digest: String,
        captureBase: String,
    ): Overlay = copy(captureBase = captureBase, digest = digest)
}
