/*
 * Carries a required identity string and a nullable issuance string through kotlinx serialization.
 */
package ch.ubique.heidi.trust.framework.swiss.dto

import kotlinx.serialization.Serializable

@Serializable
data class IssuanceTrustStatementsDto(val identity: String, val issuance: String?)
