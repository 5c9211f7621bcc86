/*
 * Serializable record pairing a version id string with its proof values.
 */
package ch.ubique.heidi.trust.did.models

import kotlinx.serialization.Serializable
import uniffi.heidi_util_rust.Value
import uniffi.heidi_util_rust.ValuePolySerializer

/**
 * Each list element is encoded and decoded through ValuePolySerializer rather than a default
 * serializer.
 */
@Serializable
data class WitnessProof(val versionId: String, val proof: List<@Serializable(with = ValuePolySerializer::class) Value>)
