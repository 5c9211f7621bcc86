/*
 * A serializable record describing a leaf entity: its domain, display name, an optional logo URI
 * and an optional list of credential configurations.
 */
package uniffi.heidi_trust_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class OidcfLeafInfo (
    @JsonNames(names = ["domain"]) @SerialName("domain") 
    val `domain`: kotlin.String,
    @JsonNames(names = ["displayName"]) @SerialName("display_name") 
    val `displayName`: kotlin.String,
    @JsonNames(names = ["logoUri"]) @SerialName("logo_uri") 
    val `logoUri`: kotlin.String? = null,
    @JsonNames(names = ["credentialConfigurationsSupported"]) @SerialName("credential_configurations_supported") 
    val `credentialConfigurationsSupported`: List<kotlin.String>? = null
) {
    
}
