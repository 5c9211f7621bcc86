package ch.ubique.heidi.trust.framework.oid4vp

import uniffi.heidi_credentials_rust.SignatureCreator

// Signer that produces no signature: algorithm "none" with an empty signature.
class IdentitySigner : SignatureCreator {
    override fun alg(): String {
        return "none"
    }

    /**
     * The input is ignored, so every call returns an empty array.
     */
    override fun sign(bytes: ByteArray): ByteArray {
        return byteArrayOf()
    }
}
