package uniffi.heidi_util_rust

/**
 * Issuer metadata as fetched, and whether the issuer's federation chain ends in the trust store.
 */
data class FederationResult (
    val `isValid`: kotlin.Boolean,
    val `metadata`: Map<kotlin.String, Value>
)
