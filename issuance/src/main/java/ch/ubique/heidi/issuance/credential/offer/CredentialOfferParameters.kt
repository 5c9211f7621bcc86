package ch.ubique.heidi.issuance.credential.offer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An OpenID4VCI credential offer: the issuer, the offered credential configurations and the
 * grants the wallet may use. A missing grants key decodes to null.
 */
@Serializable
data class CredentialOfferParameters(
  @SerialName("credential_issuer") val credentialIssuer: String,
  @SerialName("credential_configuration_ids") val credentialConfigurationIds: List<String>,
  @SerialName("grants") val grants: Grants? = null,
)
