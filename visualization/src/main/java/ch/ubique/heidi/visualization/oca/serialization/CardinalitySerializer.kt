/*
 * Maps Cardinality to and from a compact string in which the position of the first dash picks the
 * kind of bound. Encoding writes the same shapes that decoding reads, so values round-trip. Any
 * part that is not an integer makes toInt throw NumberFormatException.
 */
package ch.ubique.heidi.visualization.oca.serialization

import ch.ubique.heidi.visualization.oca.model.content.Cardinality
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CardinalitySerializer : KSerializer<Cardinality> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Cardinality", PrimitiveKind.STRING)

    // Accepted forms: "n" (exactly), "-n" (at most), "n-" (at least), "n-m" (between)
    override fun deserialize(decoder: Decoder): Cardinality {
        val stringValue = decoder.decodeString()
        val dashIndex = stringValue.indexOf("-")
        return when {
            dashIndex == -1 -> Cardinality.Exactly(stringValue.toInt())
            dashIndex == 0 -> Cardinality.AtMost(stringValue.drop(1).toInt())
            // A lone "-" never reaches this branch, because it already matches index 0 and then
            // fails to parse an empty number.
            dashIndex == stringValue.lastIndex -> Cardinality.AtLeast(stringValue.dropLast(1).toInt())
            else -> {
                // "1-5" has its dash at index 1, giving Between(1, 5).
                val min = stringValue.substring(0, dashIndex).toInt()
                val max = stringValue.substring(dashIndex + 1).toInt()
                Cardinality.Between(min, max)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Cardinality) {
        val stringValue = when (value) {
            is Cardinality.AtLeast -> "${value.entries}-"
            is Cardinality.AtMost -> "-${value.entries}"
            is Cardinality.Between -> "${value.min}-${value.max}"
            is Cardinality.Exactly -> "${value.entries}"
        }
        encoder.encodeString(stringValue)
    }
}
