/*
 * Holds one trust chain decoded from JSON: the trust anchor keys and subordinate statements as
 * strings, plus the leaf. Each key is written in snake_case and also read in camelCase.
 */
package uniffi.heidi_trust_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
public data class OidcfTrustChainInfo (
    @JsonNames("trustAnchorKeys") @SerialName("trust_anchor_keys") val `trustAnchorKeys`: List<kotlin.String>,
    @JsonNames("subordinateStatements") @SerialName("subordinate_statements") val `subordinateStatements`: List<kotlin.String>,
    @JsonNames("leaf") @SerialName("leaf") val `leaf`: OidcfLeafInfo
)
