/*
 * Writes JsonNumber.Float as a bare double and reads a bare double back into Float. Although the
 * descriptor declares a single field v1, the JSON holds just 1.5 and not {"v1":1.5}.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JsonNumberFloatSerializer : KSerializer<JsonNumber> {
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("JsonNumberFloat") {
        element("v1", Double.Companion.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: JsonNumber) {
        if (value is JsonNumber.Float) {
            encoder.encodeSerializableValue(Double.Companion.serializer(), value.v1)
            return
        }

        // serialize accepts any JsonNumber, so an Integer reaching it ends here;
        // JsonNumber.Integer uses its own serializer.
        throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun deserialize(decoder: Decoder): JsonNumber.Float {
        val inner = decoder.decodeSerializableValue(Double.Companion.serializer())
        return JsonNumber.Float(inner)
    }
}
