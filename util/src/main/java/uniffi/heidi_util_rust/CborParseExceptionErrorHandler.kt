package uniffi.heidi_util_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

/**
 * Converts a failed Rust call's error buffer into a CborParseException variant.
 */
public object CborParseExceptionErrorHandler : UniffiRustCallStatusErrorHandler<CborParseException> {
  override fun lift(errorBuf: RustBufferStruct.ByValue): CborParseException = FfiConverterTypeCborParseError.lift(errorBuf)
}
