/*
 * Holds a credential definition's optional list of types, read from the JSON key type.
 */
package ch.ubique.heidi.issuance.metadata.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VcdmCredentialDefinition(
    @SerialName("type")
    val type: List<String>? = null
)
