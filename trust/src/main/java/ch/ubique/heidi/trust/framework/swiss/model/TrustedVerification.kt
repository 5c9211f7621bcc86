/*
 * Holds a trusted verification record as an immutable, serializable value with no logic of its
 * own.
 */
package ch.ubique.heidi.trust.framework.swiss.model

import kotlinx.serialization.Serializable

/**
 * Properties serialize by name; schemaIds may be absent from input and then becomes null.
 */
@Serializable
class TrustedVerification(
    val vct: String,
    val iss: String,
    val sub: String,
    val iat: Long,
    val nbf: Long,
    val exp: Long,
    val status: String?,
    val schemaId: String,
    val schemaIds: List<String>? = null,
)
