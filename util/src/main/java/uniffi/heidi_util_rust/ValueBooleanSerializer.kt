/*
 * Encodes and decodes the Boolean case of Value as a bare boolean with no surrounding object;
 * ValuePolySerializer picks it when the JSON decodes as a boolean and no earlier candidate
 * accepted it.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer

object ValueBooleanSerializer: KSerializer<Value> {
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("ValueBoolean") {
        element("v1", BooleanSerializer.descriptor)
    }

    /**
     * Accepts only Value.Boolean and throws RuntimeException for any other case, so it must be
     * paired with that case.
     */
    override fun serialize(encoder: Encoder, value: Value) {
        when (value) {
            is Value.Boolean -> {
                encoder.encodeSerializableValue(BooleanSerializer, value.v1)
            }
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): Value.Boolean {
        // The decoded boolean is always wrapped in Value.Boolean.
        val inner = decoder.decodeSerializableValue(BooleanSerializer)
        return Value.Boolean(inner)
    }
}
