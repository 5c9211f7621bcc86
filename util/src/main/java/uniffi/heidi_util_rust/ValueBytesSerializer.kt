/*
 * Encodes and decodes the Bytes case of Value as a plain byte array with no wrapping object;
 * ValuePolySerializer selects it only when every earlier candidate in its precedence rejects the
 * element.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ByteArraySerializer

object ValueBytesSerializer: KSerializer<Value> {
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("ValueBytes") {
        element("v1", ByteArraySerializer.descriptor)
    }

    override fun serialize(encoder: Encoder, value: Value) {
        when (value) {
            is Value.Bytes -> {
                encoder.encodeSerializableValue(ByteArraySerializer, value.v1)
            }
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Decodes the raw bytes first, then wraps them in Value.Bytes.
     */
    override fun deserialize(decoder: Decoder): Value.Bytes {
        val inner = decoder.decodeSerializableValue(ByteArraySerializer)
        return Value.Bytes(inner)
    }
}
