// Stand-in for the heidi_credentials_rust bindings package (its Rust library can't be had): the
// signer callback interface the project implements.
package uniffi.heidi_credentials_rust

/** Signs credential or presentation data with algorithm [alg]. */
interface SignatureCreator {
    fun alg(): String

    fun sign(bytes: ByteArray): ByteArray
}
