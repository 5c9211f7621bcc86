/*
 * Serializable description of one credential claim whose path steps stay raw JSON elements, so any
 * JSON element type is accepted.
 */
package ch.ubique.heidi.issuance.metadata.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class CredentialMetadataClaim(
    val path: List<JsonElement>,
    val display: List<Display>? = null,
    @SerialName("mandatory") val isMandatory: Boolean? = null,
)
