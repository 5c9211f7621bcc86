/*
 * Declares two trust identifier constants and a text accessor for SanType.
 */
package ch.ubique.heidi.trust.framework.oid4vp

import uniffi.heidi_crypto_rust.SanType

const val OID4VP_BASIC_TRUST = "oid4vp_basic_trust"
const val EUDI_BASIC_TRUST = "eudi_basic_trust"
/**
 * Returns v1 for either the Uri or the Dns variant.
 */
val SanType.string: String
    get() = when (this) {
        is SanType.Uri -> this.v1
        is SanType.Dns -> this.v1
    }
