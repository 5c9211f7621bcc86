/*
 * Describes an issuer or verifier with its domain, display name, optional framework and logo, and
 * trust flags.
 */
package ch.ubique.heidi.trust.model

import kotlinx.serialization.Serializable

/**
 * The three trust strings default to null, so kotlinx.serialization may omit them when decoding;
 * the other fields are required.
 */
@Serializable
data class AgentInformation(
    val type: AgentType,
    val domain: String,
    val displayName: String,
    val trustFrameworkId: String?,
    val logoUri: String?,
    val isTrusted: Boolean,
    val isVerified: Boolean,
    val identityTrust: String? = null,
    val issuanceTrust: String? = null,
    val verificationTrust: String? = null
)
