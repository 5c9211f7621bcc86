/*
 * Serializable access mode, stored under document_access_mode, with an optional one-time password.
 */
package ch.ubique.heidi.presentation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentLocationMethod(
    @SerialName(value = "document_access_mode")
    val documentAccessMode: String,
    val oneTimePassword: String?
)
