/*
 * Carries a required identity string and a nullable verification string through kotlinx
 * serialization.
 */
package ch.ubique.heidi.trust.framework.swiss.dto

import kotlinx.serialization.Serializable

@Serializable
data class VerificationTrustStatementsDto(val identity: String, val verification: String?)
