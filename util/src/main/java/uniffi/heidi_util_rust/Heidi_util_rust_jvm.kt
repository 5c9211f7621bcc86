/*
 * Exposes Kotlin functions that call into the native heidi_util_rust library through JNA: CBOR
 * decoding and encoding, deflating bytes or a string, and an asynchronous metadata fetch. Each
 * synchronous function lowers its argument into a RustBuffer, calls the native symbol with a
 * call-status struct, checks that status with an error handler and only then lifts the returned
 * buffer into a Kotlin value. The library is loaded on first access to UniffiLib.INSTANCE, and the
 * contract version and per-function checksums are verified before the instance is handed out, so a
 * mismatched binary fails with a RuntimeException up front. The async function instead gets a
 * future handle that uniffiRustCallAsync drives through the poll, complete, free and cancel entry
 * points.
 */
package uniffi.heidi_util_rust

import com.sun.jna.Library
import com.sun.jna.Native
import java.util.concurrent.CancellationException
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.uniffiRustCallAsync
import uniffi.runtime.withReference

/**
 * A set system property wins over the fixed name: for componentName "heidi_util_rust", setting
 * uniffi.component.heidi_util_rust.libraryOverride to a path or name makes JNA load that instead.
 * JNA then maps a bare name to the platform file name, such as libheidi_util_rust.so on Linux.
 */
@Synchronized
private fun findLibraryName(componentName: String): String {
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    return "heidi_util_rust"
}

/**
 * Lib is reified so that Lib::class.java can be read at runtime and passed to JNA as the interface
 * to bind.
 */
private inline fun <reified Lib : Library> loadIndirect(
    componentName: String
): Lib {
    return Native.load<Lib>(findLibraryName(componentName), Lib::class.java)
}

/**
 * Called only from the INSTANCE initializer, so a version mismatch prevents the library from being
 * used at all.
 */
internal fun uniffiCheckContractApiVersion(lib: UniffiLib) {
    // Get the bindings contract version from our ComponentInterface
    val bindings_contract_version = 26
    // Get the scaffolding contract version by calling the into the dylib
    val scaffolding_contract_version = lib.ffi_heidi_util_rust_uniffi_contract_version()
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Each native checksum getter must return the constant compiled into these bindings, and the first
 * mismatch throws. The checks run in a fixed order, so the exception does not say which function
 * differed.
 */
@Suppress("UNUSED_PARAMETER")
internal fun uniffiCheckApiChecksums(lib: UniffiLib) {
    if (lib.uniffi_heidi_util_rust_checksum_func_decode_cbor() != 27520.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_util_rust_checksum_func_deflate() != 11857.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_util_rust_checksum_func_deflate_string() != 29578.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_util_rust_checksum_func_encode_cbor() != 32188.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_util_rust_checksum_func_fetch_metadata_from_issuer_url() != 56111.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

@Throws(CborParseException::class)
fun `decodeCbor`(`cbor`: ByteArray): Value {
    return FfiConverterTypeValue.lift(
        withReference(UniffiRustCallStatusHelper) { _status: UniffiRustCallStatusStruct.ByReference ->
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_util_rust_fn_func_decode_cbor(FfiConverterByteArray.lower(`cbor`), _status)!!
        // The status is checked before returnValue leaves the block, so a failed call throws
        // instead of having its buffer lifted.
        uniffiCheckCallStatus(CborParseExceptionErrorHandler, _status)
        returnValue
        })
}


/**
 * Uses the null error handler because no error type is declared, but the status is still checked
 * after the call.
 */
fun `deflate`(`input`: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        withReference(UniffiRustCallStatusHelper) { _status: UniffiRustCallStatusStruct.ByReference ->
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_util_rust_fn_func_deflate(FfiConverterByteArray.lower(`input`), _status)!!
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
        returnValue
        })
}


/**
 * Same path as deflate, except that the input is lowered with the String converter.
 */
fun `deflateString`(`input`: String): ByteArray {
    return FfiConverterByteArray.lift(
        withReference(UniffiRustCallStatusHelper) { _status: UniffiRustCallStatusStruct.ByReference ->
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_util_rust_fn_func_deflate_string(FfiConverterString.lower(`input`), _status)!!
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
        returnValue
        })
}


/**
 * Mirrors decodeCbor: the Value is lowered, and any encoding failure also surfaces as
 * CborParseException.
 */
@Throws(CborParseException::class)
fun `encodeCbor`(`cbor`: Value): ByteArray {
    return FfiConverterByteArray.lift(
        withReference(UniffiRustCallStatusHelper) { _status: UniffiRustCallStatusStruct.ByReference ->
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_util_rust_fn_func_encode_cbor(FfiConverterTypeValue.lower(`cbor`), _status)!!
        uniffiCheckCallStatus(CborParseExceptionErrorHandler, _status)
        returnValue
        })
}


/**
 * The native call returns a Long future handle at once rather than a buffer. uniffiRustCallAsync
 * suspends while polling that handle, fetches the result buffer with complete, and lifts it into
 * FederationResult. Failures go through the metadata error handler, and the handle is passed to
 * the free and cancel functions. A null trustStore is lowered as an empty optional, not as an
 * empty list.
 */
@Throws(MetadataFetchException::class, CancellationException::class)
    suspend fun `fetchMetadataFromIssuerUrl`(`url`: String, `trustStore`: List<String>?): FederationResult {
        return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_heidi_util_rust_fn_func_fetch_metadata_from_issuer_url(FfiConverterString.lower(`url`), FfiConverterOptionalSequenceString.lower(`trustStore`),),
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_heidi_util_rust_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_heidi_util_rust_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_heidi_util_rust_rust_future_free_rust_buffer(future) },
        { future -> UniffiLib.INSTANCE.ffi_heidi_util_rust_rust_future_cancel_rust_buffer(future) },
        // lift function
        { FfiConverterTypeFederationResult.lift(it) },
        // Error FFI converter
        MetadataFetchExceptionErrorHandler,
    )
    }

// Loading and initialization code, and the FFI function declarations in a com.sun.jna.Library.
internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the library loads once across threads. If a
         * check throws, no value is stored, and the next access tries the load and checks again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            loadIndirect<UniffiLib>(componentName = "heidi_util_rust")
                .also { lib: UniffiLib ->
                    uniffiCheckContractApiVersion(lib)
                    uniffiCheckApiChecksums(lib)
                }
        }
    }

    /**
     * JNA binds each method to the native symbol with the same name, so names and parameter order
     * must match the library exactly.
     */
    fun uniffi_heidi_util_rust_fn_func_decode_cbor(`cbor`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue?
    fun uniffi_heidi_util_rust_fn_func_deflate(`input`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue?
    fun uniffi_heidi_util_rust_fn_func_deflate_string(`input`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue?
    fun uniffi_heidi_util_rust_fn_func_encode_cbor(`cbor`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue?
    fun uniffi_heidi_util_rust_fn_func_fetch_metadata_from_issuer_url(`url`: RustBufferStruct.ByValue, `trustStore`: RustBufferStruct.ByValue): Long
    fun ffi_heidi_util_rust_rust_future_poll_rust_buffer(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    fun ffi_heidi_util_rust_rust_future_cancel_rust_buffer(`handle`: Long): Unit
    fun ffi_heidi_util_rust_rust_future_free_rust_buffer(`handle`: Long): Unit
    fun ffi_heidi_util_rust_rust_future_complete_rust_buffer(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    fun uniffi_heidi_util_rust_checksum_func_decode_cbor(): Short
    fun uniffi_heidi_util_rust_checksum_func_deflate(): Short
    fun uniffi_heidi_util_rust_checksum_func_deflate_string(): Short
    fun uniffi_heidi_util_rust_checksum_func_encode_cbor(): Short
    fun uniffi_heidi_util_rust_checksum_func_fetch_metadata_from_issuer_url(): Short
    fun ffi_heidi_util_rust_uniffi_contract_version(): Int
}
