package uniffi.heidi_trust_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

/**
 * A trust chain could not be fetched, or it did not verify.
 */
sealed class FederationException: kotlin.Exception() {

    class FetchFailed(
        val v1: kotlin.String
    ) : FederationException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class InvalidTrustChain(
        val v1: kotlin.String
    ) : FederationException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
}

/**
 * Converts a failed Rust call's error buffer into a FederationException variant.
 */
object FederationExceptionErrorHandler : UniffiRustCallStatusErrorHandler<FederationException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): FederationException = FfiConverterTypeFederationError.lift(errorBuf)
}

/**
 * An Int variant number (1 FetchFailed, 2 InvalidTrustChain) followed by the variant's string.
 */
object FfiConverterTypeFederationError : FfiConverterRustBuffer<FederationException> {
    override fun read(buf: ByteBuffer): FederationException {
        return when(buf.getInt()) {
            1 -> FederationException.FetchFailed(FfiConverterString.read(buf))
            2 -> FederationException.InvalidTrustChain(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: FederationException): ULong = 4UL + when(value) {
        is FederationException.FetchFailed -> FfiConverterString.allocationSize(value.v1)
        is FederationException.InvalidTrustChain -> FfiConverterString.allocationSize(value.v1)
    }

    override fun write(value: FederationException, buf: ByteBuffer) {
        when(value) {
            is FederationException.FetchFailed -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
            }
            is FederationException.InvalidTrustChain -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
            }
        }
    }
}
