/*
 * Turns an error buffer from a Rust call into a StatusListException by delegating to
 * FfiConverterTypeStatusListError.lift.
 */
package uniffi.heidi_issuance_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

object StatusListExceptionErrorHandler : UniffiRustCallStatusErrorHandler<StatusListException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): StatusListException = FfiConverterTypeStatusListError.lift(errorBuf)
}
