package uniffi.heidi_issuance_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Status list of a Token Status List.
 *
 * `bits` is the number of bits used per referenced status value.
 *
 * Status list always contains an `lst` (list) member, which
 * stores the referenced status values as a Base64url-encoded
 * string [RFC4648], with the value being the result of applying
 * the DEFLATE [RFC1951] (with ZLIB [RFC1950] headers) compression
 * algorithm to the status values.
 */
@Serializable
data class StatusList (
    @SerialName("bits")
    @JsonNames("bits")
    val `bits`: UByte,
    @SerialName("lst")
    @JsonNames("lst")
    val `lst`: kotlin.String
)
