/*
 * Writes JsonNumber.Integer as a bare Long and reads a bare Long back into Integer. Although the
 * descriptor declares a single field v1, the JSON holds just 42 and not {"v1":42}.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JsonNumberIntegerSerializer : KSerializer<JsonNumber> {
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("JsonNumberInteger") {
        element("v1", Long.Companion.serializer().descriptor)
    }
    override fun serialize(encoder: Encoder, value: JsonNumber) {
        if (value is JsonNumber.Integer) {
            encoder.encodeSerializableValue(Long.Companion.serializer(), value.v1)
            return
        }

        // serialize accepts any JsonNumber, so a Float reaching it ends here; JsonNumber.Float
        // uses its own serializer.
        throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun deserialize(decoder: Decoder): JsonNumber.Integer {
        val inner = decoder.decodeSerializableValue(Long.Companion.serializer())
        return JsonNumber.Integer(inner)
    }
}
