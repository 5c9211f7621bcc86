package uniffi.heidi_util_rust

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes and reads Value.Null as a bare JSON null. Only Value.Null may be passed to serialize;
 * any other variant throws RuntimeException.
 */
@OptIn(ExperimentalSerializationApi::class)
object ValueNullSerializer: KSerializer<Value> {
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("ValueNull")

    override fun serialize(encoder: Encoder, value: Value) {
        when (value) {
            is Value.Null -> encoder.encodeNull()
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): Value.Null {
        decoder.decodeNull()
        return Value.Null
    }
}
