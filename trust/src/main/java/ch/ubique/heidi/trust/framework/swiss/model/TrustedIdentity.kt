package ch.ubique.heidi.trust.framework.swiss.model

import kotlinx.serialization.Serializable

/**
 * An identity from a trust statement: its name and logo per language, and its preferred language.
 */
@Serializable
data class TrustedIdentity(
    val entityName: Map<String, String>? = null,
    val logoUri: Map<String, String>? = null,
    val prefLang: String? = null,
)
