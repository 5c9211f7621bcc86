/*
 * Encodes and decodes the String case of Value as a bare JSON string, with no wrapping object
 * around the payload.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.StringSerializer

object ValueStringSerializer: KSerializer<Value> {
    /**
     * The getter builds a fresh descriptor per access, describing one element v1 of string type.
     */
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("ValueString") {
        element("v1", StringSerializer.descriptor)
    }

    /**
     * Throws RuntimeException for any Value that is not Value.String.
     */
    override fun serialize(encoder: Encoder, value: Value) {
        when (value) {
            is Value.String -> {
                encoder.encodeSerializableValue(StringSerializer, value.v1)
            }
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): Value.String {
        val inner = decoder.decodeSerializableValue(StringSerializer)
        return Value.String(inner)
    }
}
