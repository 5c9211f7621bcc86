package ch.ubique.heidi.trust.framework.swiss.model

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
class Registry(
    /** The type of the Registry */
    val type: String,

    val value: String
)
