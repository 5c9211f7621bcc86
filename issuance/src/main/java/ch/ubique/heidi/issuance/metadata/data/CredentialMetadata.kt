/*
 * Serializable metadata holding optional display and claim lists, null when absent.
 */
package ch.ubique.heidi.issuance.metadata.data

import kotlinx.serialization.Serializable

@Serializable
internal data class CredentialMetadata(
    val display: List<Display>? = null,
    val claims: List<CredentialMetadataClaim>? = null,
)
