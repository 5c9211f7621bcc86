package ch.ubique.heidi.visualization.oca.model.overlay.semantic

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent when decoding, and then take these values;
 * kotlinx.serialization by default also omits them when encoding if they still equal the default.
 */
@Serializable
data class FormatOverlay(
    @SerialName("attribute_formats")
    val attributeFormats: Map<String, String>,
    @SerialName("capture_base")
    override val captureBase: String,
    @SerialName("type")
    override val type: String = "spec/overlays/format/1.0",
    @SerialName("digest")
    override val digest: String = "############################################"
) : SemanticOverlay {

    /**
     * Retrieve the format for a given attribute.
     *
     * @param attributeName The name of the attribute whose format to retrieve.
     * @return The format string if it exists—otherwise null.
     */
    fun getFormat(attributeName: String): String? {
        // An attribute with no entry yields null; there is no fallback format.
        return attributeFormats[attributeName]
    }

    /**
     * Update both [digest] and [captureBase] on the returned copy.
     *
     * @param digest      The new digest.
     * @param captureBase The new digest of the parent capture base.
     * @return A new [FormatOverlay] instance with the specified values.
     */
    override fun updateDigest(digest: String, captureBase: String): Overlay {
        // This instance is left unchanged; the copy shares the same attributeFormats map and keeps
        // type.
        return this.copy(
            digest = digest,
            captureBase = captureBase
        )
    }
}
