/*
 * Loads the native heidi_issuance_rust library through JNA and declares the raw functions behind
 * StatusListVerifier. UniffiLib.INSTANCE is created on first access: the library name is resolved,
 * the library is loaded, and its contract version and per-function checksums are compared with
 * values fixed here, so a mismatched native build fails with a RuntimeException before the
 * instance is returned. Each FFI function takes a call-status struct by reference through which
 * the native side reports errors.
 */
package uniffi.heidi_issuance_rust

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusStruct

// Get the JNA library name, allowing a system-property override
@Synchronized
private fun findLibraryName(componentName: String): String {
    // The property name embeds the component name, e.g.
    // uniffi.component.heidi_issuance_rust.libraryOverride for the caller here.
    val libOverride = System.getProperty("uniffi.component.${componentName}.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    // Without an override, JNA maps this base name to the platform's file name, such as
    // libheidi_issuance_rust.so on Android.
    return "heidi_issuance_rust"
}

private inline fun <reified Lib : Library> loadIndirect(
    componentName: String
): Lib {
    val libName = findLibraryName(componentName = componentName)
    return Native.load<Lib>(libName, Lib::class.java)
}

private fun uniffiCheckContractApiVersion(lib: UniffiLib) {
    // Contract version the bindings were generated for
    val bindings_contract_version = 26
    // Contract version reported by the native library
    val scaffolding_contract_version = lib.ffi_heidi_issuance_rust_uniffi_contract_version()
    // Both sides must use the same call contract; on a mismatch loading stops here instead of
    // making calls that might not line up.
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

private fun uniffiCheckApiChecksums(lib: UniffiLib) {
    // Each constant must equal the value the native library reports for that function; any
    // difference means that function's signature may not match, so loading fails.
    if (lib.uniffi_heidi_issuance_rust_checksum_method_statuslistverifier_get_payload() != 33328.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_issuance_rust_checksum_method_statuslistverifier_valid() != 32344.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_issuance_rust_checksum_method_statuslistverifier_valid_at() != 2731.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_issuance_rust_checksum_method_statuslistverifier_valid_for_did_doc() != 28675.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_issuance_rust_checksum_constructor_statuslistverifier_new() != 28321.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

// Loading and initialization code, and the FFI function declarations in a com.sun.jna.Library.
internal interface UniffiLib : Library {
    companion object {
        /**
         * The lazy delegate runs the load and checks once, and later accesses reuse the result; if
         * a check throws, no instance is stored.
         */
        internal val INSTANCE: UniffiLib by lazy {
            loadIndirect<UniffiLib>(componentName = "heidi_issuance_rust")
                .also { lib: UniffiLib ->
                    uniffiCheckContractApiVersion(lib)
                    uniffiCheckApiChecksums(lib)
                }
        }
    }

    /**
     * Clone and free take an object pointer; the constructor builds one from a jwt RustBuffer, and
     * each method takes it as its first argument.
     */
    fun uniffi_heidi_issuance_rust_fn_clone_statuslistverifier(`ptr`: Pointer, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer
    fun uniffi_heidi_issuance_rust_fn_free_statuslistverifier(`ptr`: Pointer, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    fun uniffi_heidi_issuance_rust_fn_constructor_statuslistverifier_new(`jwt`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer
    fun uniffi_heidi_issuance_rust_fn_method_statuslistverifier_get_payload(`ptr`: Pointer, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    fun uniffi_heidi_issuance_rust_fn_method_statuslistverifier_valid(`ptr`: Pointer, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    fun uniffi_heidi_issuance_rust_fn_method_statuslistverifier_valid_at(`ptr`: Pointer, `time`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    fun uniffi_heidi_issuance_rust_fn_method_statuslistverifier_valid_for_did_doc(`ptr`: Pointer, `didDoc`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    fun uniffi_heidi_issuance_rust_checksum_method_statuslistverifier_get_payload(): Short
    fun uniffi_heidi_issuance_rust_checksum_method_statuslistverifier_valid(): Short
    fun uniffi_heidi_issuance_rust_checksum_method_statuslistverifier_valid_at(): Short
    fun uniffi_heidi_issuance_rust_checksum_method_statuslistverifier_valid_for_did_doc(): Short
    fun uniffi_heidi_issuance_rust_checksum_constructor_statuslistverifier_new(): Short
    fun ffi_heidi_issuance_rust_uniffi_contract_version(): Int
}
