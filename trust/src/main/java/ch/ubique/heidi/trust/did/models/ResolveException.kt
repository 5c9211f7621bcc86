package ch.ubique.heidi.trust.did.models

/**
 * A DID could not be resolved, or its log failed a check.
 */
class ResolveException(message: String) : Exception(message)
