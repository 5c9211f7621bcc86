/*
 * Builds an AgentInformation record from a trusted identity that may be null and from its trust
 * data. The name and logo are looked up in maps keyed by locale. If no entry is found, the name
 * falls back to the base URL and the logo to null. The two JWT fields are filled according to the
 * subtype of TrustData.
 */
package ch.ubique.heidi.trust.framework.swiss.extensions

import ch.ubique.heidi.trust.framework.swiss.model.TrustData
import ch.ubique.heidi.trust.framework.swiss.model.TrustedIdentity
import ch.ubique.heidi.trust.model.AgentInformation
import ch.ubique.heidi.trust.model.AgentType
import ch.ubique.heidi.util.platform.Platform

fun TrustedIdentity?.toAgentInformation(
    agentType: AgentType,
    baseUrl: String,
    isTrusted: Boolean,
    trustData: TrustData,
    frameworkId: String?
): AgentInformation {
    val locale = Platform.getCurrentLocale()

    // Prefer the user's language, then the preferred language, then any entry
    val entityName = this?.entityName
    val name =
        if (this != null && entityName != null) {
            entityName[locale]
                ?: this.prefLang?.let { entityName[it] } ?: entityName.values.firstOrNull()
                ?: baseUrl
        } else {
            // A null identity or a missing name map also yields the base URL.
            baseUrl
        }

    val logoUri = this?.logoUri
    val logo =
        if (this != null && logoUri != null) {
            // Uses the same lookup order as the name, but an empty or missing map gives no logo.
            logoUri[locale] ?: this.prefLang?.let { logoUri[it] } ?: logoUri.values.firstOrNull()
        } else {
            null
        }
    val verified = trustData.isVerified
    val identityJwt = trustData.identityJwt
    // Each JWT is set only when trustData is that subtype; otherwise it is null.
    val issuanceJwt =
        when (trustData) {
            is TrustData.Issuance -> trustData.issuanceJwt
            else -> null
        }
    val verificationJwt =
        when (trustData) {
            is TrustData.Verification -> trustData.verificationJwt
            else -> null
        }

    // The arguments are positional, so their order must match the AgentInformation constructor.
    return AgentInformation(
        agentType,
        baseUrl,
        name,
        frameworkId,
        logo,
        isTrusted,
        verified,
        identityJwt,
        issuanceJwt,
        verificationJwt
    )
}
