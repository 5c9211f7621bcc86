/*
 * Encodes and decodes the Array case of Value as a bare list of Values, with each element going
 * back through Value.serializer(); ValuePolySerializer selects it when a JSON element is not taken
 * as an object and decodes as such a list.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer

object ValueArraySerializer: KSerializer<Value> {
    /**
     * A getter, so the descriptor is rebuilt on each access; it declares a single element, v1,
     * holding the list.
     */
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("ValueArray") {
        element("v1", ArrayListSerializer(Value.serializer()).descriptor)
    }

    override fun serialize(encoder: Encoder, value: Value) {
        when (value) {
            is Value.Array -> {
                encoder.encodeSerializableValue(ArrayListSerializer(Value.serializer()), value.v1)
            }
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): Value.Array {
        val inner = decoder.decodeSerializableValue(ArrayListSerializer(Value.serializer()))
        return Value.Array(inner)
    }
}
