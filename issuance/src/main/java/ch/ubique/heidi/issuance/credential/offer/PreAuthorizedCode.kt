package ch.ubique.heidi.issuance.credential.offer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The pre-authorized code grant of a credential offer; the code is required, the transaction code
 * and the authorization server are optional.
 */
@Serializable
data class PreAuthorizedCode(
  @SerialName("pre-authorized_code") val preAuthorizedCode: String,
  @SerialName("tx_code") val txCode: TxCode? = null,
  @SerialName("authorization_server") val authorizationServer: String? = null,
)
