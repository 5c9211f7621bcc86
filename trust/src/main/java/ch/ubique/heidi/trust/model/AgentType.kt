package ch.ubique.heidi.trust.model

/**
 * Identifies an attribute issuing or verifier authority.
 */
enum class AgentType {
    /** Entity issuing attestations. */
    ISSUER,

    /**
     * Verifier authority. Constant names are the serialized values, so renaming changes encoded
     * data.
     */
    VERIFIER
}
