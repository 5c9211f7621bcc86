package ch.ubique.heidi.issuance.credential.offer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The authorization code grant of a credential offer; both fields are optional.
 */
@Serializable
data class AuthorizationCode(
  @SerialName("issuer_state") val issuerState: String? = null,
  @SerialName("authorization_server") val authorizationServer: String? = null,
)
