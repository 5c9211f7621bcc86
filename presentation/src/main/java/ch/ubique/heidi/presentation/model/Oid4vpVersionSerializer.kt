/*
 * Converts an OID4VPVersion to and from a bare integer when serialized, writing its version number
 * and rebuilding the value through fromVersion when reading.
 */
package ch.ubique.heidi.presentation.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
class Oid4vpVersionSerializer : KSerializer<OID4VPVersion> {
    /**
     * A primitive INT descriptor makes formats treat the value as a plain number, not an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Oid4vpVersion", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: OID4VPVersion) =
        encoder.encodeInt(value.version)

    override fun deserialize(decoder: Decoder): OID4VPVersion {
        val version = decoder.decodeInt()
        return OID4VPVersion.fromVersion(version)
    }
}
