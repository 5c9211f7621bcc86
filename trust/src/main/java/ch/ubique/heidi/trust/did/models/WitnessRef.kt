/*
 * Serializable reference to one witness by string id, held in WitnessParam's witnesses list.
 */
package ch.ubique.heidi.trust.did.models

import kotlinx.serialization.Serializable

@Serializable
data class WitnessRef(val id: String)
