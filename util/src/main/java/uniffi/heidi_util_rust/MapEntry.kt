/*
 * Pairs a key with a value, both of type Value, and serializes each one through
 * ValuePolySerializer under the names "key" and "value".
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class MapEntry (
    @SerialName("key")
    @JsonNames("key")
    @Serializable(ValuePolySerializer::class) val `key`: Value,
    @SerialName("value")
    @JsonNames("value")
    @Serializable(ValuePolySerializer::class) val `value`: Value
)
