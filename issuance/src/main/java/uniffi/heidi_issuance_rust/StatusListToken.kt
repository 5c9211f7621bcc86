package uniffi.heidi_issuance_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Payload of a Status List Token.
 *
 * It contains:
 * - top level `status_list` with
 *   - `bits` unsigned number of bits per status
 *   - `lst` the list Base64Url encoded
 * - `sub`
 * - optionally `ttl`
 */
@Serializable
data class StatusListToken (
    @SerialName("status_list")
    @JsonNames("statusList")
    val `statusList`: StatusList,
    @SerialName("sub")
    @JsonNames("sub")
    val `sub`: kotlin.String,
    @SerialName("ttl")
    @JsonNames("ttl")
    val `ttl`: kotlin.ULong? = null
)
