/*
 * Decodes issuer metadata into the issuer id, optional display entries and a map from
 * configuration id to CredentialConfiguration; a missing configurations key gives an empty map,
 * not null.
 */
package ch.ubique.heidi.issuance.metadata.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The credential issuer metadata (OpenID4VCI) served at /.well-known/openid-credential-issuer.
 */
@Serializable
internal data class CredentialIssuerMetadata(
    @SerialName("credential_issuer") val credentialIssuer: String,
    val display: List<Display>? = null,
    @SerialName("credential_configurations_supported")
    val credentialConfigurationsSupported: Map<String, CredentialConfiguration> = emptyMap(),
) {
    /**
     * Only format is required; the other three keys decode to null when absent.
     */
    @Serializable
    data class CredentialConfiguration(
        val format: String,
        val vct: String? = null,
        @SerialName("credential_definition") val credentialDefinition: VcdmCredentialDefinition? = null,
        @SerialName("credential_metadata") val credentialMetadata: CredentialMetadata? = null,
    )
}
