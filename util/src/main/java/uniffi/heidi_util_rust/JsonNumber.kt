/*
 * Models a JSON number as either a 64-bit integer or a double, with a content-based serializer
 * choosing the variant when decoding.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable(with=JsonNumberPolySerializer::class)
sealed class JsonNumber {

    @Serializable(with=JsonNumberIntegerSerializer::class)
    data class Integer(@JsonNames("v1") val v1: Long) : JsonNumber()

    @Serializable(with=JsonNumberFloatSerializer::class)
    data class Float(@JsonNames("v1") val v1: Double) : JsonNumber()
}
