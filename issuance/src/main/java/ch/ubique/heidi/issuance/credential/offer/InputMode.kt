/*
 * Input modes, serialized as the lowercase names "numeric" and "text".
 */
package ch.ubique.heidi.issuance.credential.offer

import kotlinx.serialization.SerialName

enum class InputMode {
  @SerialName("numeric") NUMERIC,
  @SerialName("text") TEXT,
}
