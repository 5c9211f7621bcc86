package ch.ubique.heidi.issuance.credential.offer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Describes the transaction code the user must enter with a pre-authorized code.
 */
@Serializable
data class TxCode(
  @SerialName("input_mode") val inputMode: InputMode? = null,
  @SerialName("length") val length: Int? = null,
  @SerialName("description") val description: String? = null,
)
