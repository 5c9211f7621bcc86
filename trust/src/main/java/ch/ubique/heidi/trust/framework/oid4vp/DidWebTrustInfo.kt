/*
 * Bundles independent trust and validity flags as one immutable value.
 */
package ch.ubique.heidi.trust.framework.oid4vp

data class DidWebTrustInfo(
    val isTrusted: Boolean,
    val isValid: Boolean,
)
