/*
 * Serializable grants of a credential offer, keyed by grant-type name; either grant may be missing
 * and then stays null.
 */
package ch.ubique.heidi.issuance.credential.offer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Grants(
  @SerialName("authorization_code") val authorizationCode: AuthorizationCode? = null,
  @SerialName("urn:ietf:params:oauth:grant-type:pre-authorized_code")
  val preAuthorizedCode: PreAuthorizedCode? = null,
)
