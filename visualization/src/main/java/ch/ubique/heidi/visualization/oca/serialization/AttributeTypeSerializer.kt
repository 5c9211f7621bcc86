/*
 * Converts AttributeType to and from a single string, so kotlinx.serialization treats it as a
 * primitive. Decoding matches the text before any "[" to a type and, for arrays, recurses on the
 * bracketed part. Encoding writes the same names, wrapping an array's element type in
 * "Array[...]". Names it does not recognise decode to Unknown instead of throwing.
 */
package ch.ubique.heidi.visualization.oca.serialization

import ch.ubique.heidi.visualization.extensions.substringBetween
import ch.ubique.heidi.visualization.oca.model.content.AttributeType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AttributeTypeSerializer : KSerializer<AttributeType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AttributeType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AttributeType {
        return decoder.decodeString().toAttributeType()
    }

    override fun serialize(encoder: Encoder, value: AttributeType) {
        encoder.encodeString(value.toStringValue())
    }

    /**
     * The when has no else branch, so every AttributeType case needs a name here and a matching
     * branch in toAttributeType.
     */
    private fun AttributeType.toStringValue(): String {
        return when (this) {
            is AttributeType.Array -> "Array[${this.contentType.toStringValue()}]"
            AttributeType.Binary -> "Binary"
            AttributeType.Boolean -> "Boolean"
            AttributeType.DateTime -> "DateTime"
            AttributeType.Numeric -> "Numeric"
            AttributeType.Reference -> "Reference"
            AttributeType.Text -> "Text"
            AttributeType.Unknown -> "Unknown"
        }
    }

    // Nested array types are written as "Array[<contentType>]"
    private fun String.toAttributeType(): AttributeType {
        // substringBefore returns the whole string when there is no "[", so "Text" matches as is,
        // while "Array[Text]" yields "Array".
        return when (this.substringBefore("[")) {
            "Numeric" -> AttributeType.Numeric
            "Text" -> AttributeType.Text
            "Array" -> AttributeType.Array(this.substringBetween("[", "]").toAttributeType())
            "Reference" -> AttributeType.Reference
            "Boolean" -> AttributeType.Boolean
            "DateTime" -> AttributeType.DateTime
            "Binary" -> AttributeType.Binary
            else -> AttributeType.Unknown
        }
    }
}
