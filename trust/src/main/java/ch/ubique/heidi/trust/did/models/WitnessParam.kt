/*
 * Serializable holder of a Long threshold and a list of WitnessRef entries.
 */
package ch.ubique.heidi.trust.did.models

import kotlinx.serialization.Serializable

@Serializable
data class WitnessParam(
  val threshold: Long,
  val witnesses: List<WitnessRef>
)
