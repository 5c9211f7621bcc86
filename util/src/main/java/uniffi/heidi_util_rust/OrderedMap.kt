/*
 * Holds entries as a list, which keeps their order, and serializes them under "entries".
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class OrderedMap (
    @SerialName("entries")
    @JsonNames("entries")
    val `entries`: List<MapEntry>
)
