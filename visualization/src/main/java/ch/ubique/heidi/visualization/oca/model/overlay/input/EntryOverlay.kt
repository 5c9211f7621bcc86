/*
 * Describes per-language entry values for attributes and turns a stored code into its display
 * text. Overlay is serialized with kotlinx.serialization, with EntryValueSerializer handling each
 * map value.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.input

import ch.ubique.heidi.visualization.oca.model.content.EntryValue
import ch.ubique.heidi.visualization.oca.model.overlay.Localized
import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import ch.ubique.heidi.visualization.oca.serialization.EntryValueSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EntryOverlay(
    @SerialName("attribute_entries")
    val attributeEntries: Map<String, @Serializable(EntryValueSerializer::class) EntryValue>,
    @SerialName("capture_base")
    override val captureBase: String,
    @SerialName("type")
    override val type: String = "spec/overlays/entry/1.0",
    @SerialName("language")
    override val language: String,
    @SerialName("digest")
    override val digest: String = "############################################",
) : InputOverlay, Localized {
    /**
     * Returns a new copy with the given capture base and digest, leaving this instance unchanged.
     */
    override fun updateDigest(digest: String, captureBase: String): Overlay =
        copy(captureBase = captureBase, digest = digest)

    fun getEntry(attributeName: String, code: String): String? {
        val entry = attributeEntries[attributeName] ?: return null
        // For a Predefined entry, the code is looked up in its mapping, so an unknown code gives
        // null. A Reference entry always gives null.
        return when (entry) {
            is EntryValue.Predefined -> entry.mapping[code]
            is EntryValue.Reference -> null
        }
    }
}
