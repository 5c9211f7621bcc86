/*
 * Encodes and decodes the OrderedObject case of Value by handing the payload to OrderedMap's
 * serializer, with no wrapper object around it.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ValueOrderedObjectSerializer: KSerializer<Value> {
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("ValueOrderedObject") {
        element("v1", OrderedMap.serializer().descriptor)
    }

    /**
     * Any case other than Value.OrderedObject throws RuntimeException.
     */
    override fun serialize(encoder: Encoder, value: Value) {
        when (value) {
            is Value.OrderedObject -> {
                encoder.encodeSerializableValue(OrderedMap.serializer(), value.v1)
            }
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): Value.OrderedObject {
        // No branch of ValuePolySerializer's selection returns this serializer, even when an
        // element decodes as an OrderedMap.
        val inner = decoder.decodeSerializableValue(OrderedMap.serializer())
        return Value.OrderedObject(inner)
    }
}
