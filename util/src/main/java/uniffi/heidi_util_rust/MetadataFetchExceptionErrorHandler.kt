/*
 * Turns an error buffer returned from a Rust call into a MetadataFetchException.
 */
package uniffi.heidi_util_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

public object MetadataFetchExceptionErrorHandler : UniffiRustCallStatusErrorHandler<MetadataFetchException> {
  /**
   * Decoding is left entirely to FfiConverterTypeMetadataFetchError.
   */
  override fun lift(errorBuf: RustBufferStruct.ByValue): MetadataFetchException = FfiConverterTypeMetadataFetchError.lift(errorBuf)
}
