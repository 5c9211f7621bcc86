package ch.ubique.heidi.trust.framework.swiss.model

/**
 * What a trust check found: whether the identity is verified, its identity statement, and for
 * issuance or verification the matching statement.
 */
sealed class TrustData {
    abstract val isVerified: Boolean
    abstract val identityJwt: String?

    data class Identity(override val isVerified: Boolean, override val identityJwt: String?) : TrustData()

    data class Issuance(
        override val isVerified: Boolean,
        override val identityJwt: String?,
        val issuanceJwt: String?,
    ) : TrustData()

    data class Verification(
        override val isVerified: Boolean,
        override val identityJwt: String?,
        val verificationJwt: String?,
    ) : TrustData()
}
