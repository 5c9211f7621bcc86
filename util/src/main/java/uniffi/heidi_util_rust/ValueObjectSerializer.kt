/*
 * Encodes and decodes the Object case of Value as a map from string keys to Values, each value
 * going back through Value.serializer(). The map is written directly rather than inside a v1
 * field, and decoding into a LinkedHashMap keeps keys in the order they were read.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer

object ValueObjectSerializer: KSerializer<Value> {
    /**
     * Computed on each access; declares a single element v1 typed by the map's descriptor.
     */
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("ValueObject") {
        element("v1", LinkedHashMapSerializer(StringSerializer, Value.serializer()).descriptor)
    }

    override fun serialize(encoder: Encoder, value: Value) {
        when (value) {
            is Value.Object -> {
                encoder.encodeSerializableValue(LinkedHashMapSerializer(StringSerializer, Value.serializer()), value.v1)
            }
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): Value.Object {
        val inner = decoder.decodeSerializableValue(LinkedHashMapSerializer(StringSerializer, Value.serializer()))
        return Value.Object(inner)
    }
}
