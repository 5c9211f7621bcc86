/*
 * Encodes and decodes the Number case of Value by passing the payload to JsonNumber's serializer,
 * writing it without any wrapping object.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ValueNumberSerializer: KSerializer<Value> {
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("ValueNumber") {
        element("v1", JsonNumber.serializer().descriptor)
    }

    /**
     * Only Value.Number is accepted; any other case throws RuntimeException instead of being
     * encoded.
     */
    override fun serialize(encoder: Encoder, value: Value) {
        when (value) {
            is Value.Number -> {
                encoder.encodeSerializableValue(JsonNumber.serializer(), value.v1)
            }
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): Value.Number {
        // The accepted number format is whatever JsonNumber.serializer() reads; this method adds
        // only the Value.Number wrapper.
        val inner = decoder.decodeSerializableValue(JsonNumber.serializer())
        return Value.Number(inner)
    }
}
