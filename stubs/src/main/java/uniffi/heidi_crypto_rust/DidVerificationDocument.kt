// Stand-in for the heidi_crypto_rust bindings package (its Rust library can't be had): the
// members the project calls, doing their work on the JDK.
package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/** A DID document's id and its verification methods, each a public key as JWK JSON. */
data class DidVerificationDocument(
    val id: String,
    val verificationMethods: List<String>,
)

/** Record wire form: the id, then an i32 count and the keys. */
object FfiConverterTypeDidVerificationDocument : FfiConverterRustBuffer<DidVerificationDocument> {
    override fun read(buf: ByteBuffer): DidVerificationDocument =
        DidVerificationDocument(FfiConverterString.read(buf), List(buf.getInt()) { FfiConverterString.read(buf) })

    override fun allocationSize(value: DidVerificationDocument): ULong =
        FfiConverterString.allocationSize(value.id) + 4UL +
            value.verificationMethods.map { FfiConverterString.allocationSize(it) }.sum()

    override fun write(value: DidVerificationDocument, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        buf.putInt(value.verificationMethods.size)
        value.verificationMethods.forEach { FfiConverterString.write(it, buf) }
    }
}
