package ch.ubique.heidi.trust.did.models

import kotlinx.serialization.Serializable

/**
 * A W3C Data Integrity proof as a did:tdw log entry carries it.
 */
@Serializable
data class DataIntegrityProof(
    val type: String,
    val cryptosuite: String,
    val verificationMethod: String,
    val created: String? = null,
    val proofPurpose: String,
    val proofValue: String,
) {
    /** The key part of verificationMethod, after its '#'. */
    val keyId: String get() = verificationMethod.substringAfter('#')
}
