/*
 * Binds Kotlin to the native heidi_trust_rust library through JNA. Each exported symbol is
 * declared as an interface method, and Native.load turns that method into a direct native call.
 * The one instance is built lazily on first access to INSTANCE, and the contract and checksum
 * checks run on the loaded library before any caller receives it. The two oidcf functions take and
 * return RustBuffers, the rustbuffer calls manage those buffers, and the rust_future families
 * carry asynchronous results for each return type. The oidcf functions, the buffer calls and each
 * future's complete take a call status struct by reference, which the native side fills in.
 */
package uniffi.heidi_trust_rust

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import uniffi.runtime.ForeignBytesStruct
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusStruct

// Contains loading, initialization code,
// and the FFI Function declarations in a com.sun.jna.Library.
@Suppress("RedundantVisibilityModifier")
public interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first callers share a single load.
         * If loading or either check throws, the exception reaches the caller and the next access
         * tries again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // The component name goes through findLibraryName, and JNA resolves the resulting name
            // against its library search path.
            findLibraryName(componentName = "heidi_trust_rust")
            .let { componentName -> Native.load<UniffiLib>(componentName, UniffiLib::class.java) }
            .also { lib: UniffiLib ->
                uniffiCheckContractApiVersion(lib)
                // Both checks run inside the lazy initializer, so if either one throws, the loaded
                // library is never stored in INSTANCE.
                uniffiCheckApiChecksums(lib)
            }
        }
    }

    /**
     * JNA matches each method to the native symbol with exactly the same name, so renaming a
     * method breaks the binding. The argument and the result are RustBuffers passed by value.
     */
    fun uniffi_heidi_trust_rust_fn_func_oidcf_trust_chain_from_presentation_request(`presentationRequestJwt`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    fun uniffi_heidi_trust_rust_fn_func_oidcf_trust_chain_from_url(`url`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * alloc and reserve return a buffer, and from_bytes builds one from foreign bytes. free hands
     * a buffer back to the native side, once per buffer, and its contents must not be read after
     * that.
     */
    fun ffi_heidi_trust_rust_rustbuffer_alloc(`size`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    fun ffi_heidi_trust_rust_rustbuffer_from_bytes(`bytes`: ForeignBytesStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    fun ffi_heidi_trust_rust_rustbuffer_free(`buf`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    fun ffi_heidi_trust_rust_rustbuffer_reserve(`buf`: RustBufferStruct.ByValue,`additional`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * Each return type has four calls. Poll with a callback until the future reports it is ready,
     * then call complete to read the value and the status, then free the handle. cancel stops the
     * future early, and free is still needed afterwards. JNA passes the callback object to native
     * code, so it must stay referenced in Kotlin while the future may still call it.
     */
    fun ffi_heidi_trust_rust_rust_future_poll_u8(`handle`: Long,`callback`: Any,`callbackData`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_cancel_u8(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_free_u8(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_complete_u8(`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): UByte
    fun ffi_heidi_trust_rust_rust_future_poll_i8(`handle`: Long,`callback`: Any,`callbackData`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_cancel_i8(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_free_i8(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_complete_i8(`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Byte
    fun ffi_heidi_trust_rust_rust_future_poll_u16(`handle`: Long,`callback`: Any,`callbackData`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_cancel_u16(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_free_u16(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_complete_u16(`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): UShort
    fun ffi_heidi_trust_rust_rust_future_poll_i16(`handle`: Long,`callback`: Any,`callbackData`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_cancel_i16(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_free_i16(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_complete_i16(`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Short
    fun ffi_heidi_trust_rust_rust_future_poll_u32(`handle`: Long,`callback`: Any,`callbackData`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_cancel_u32(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_free_u32(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_complete_u32(`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): UInt
    fun ffi_heidi_trust_rust_rust_future_poll_i32(`handle`: Long,`callback`: Any,`callbackData`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_cancel_i32(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_free_i32(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_complete_i32(`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Int
    fun ffi_heidi_trust_rust_rust_future_poll_u64(`handle`: Long,`callback`: Any,`callbackData`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_cancel_u64(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_free_u64(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_complete_u64(`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): ULong
    fun ffi_heidi_trust_rust_rust_future_poll_i64(`handle`: Long,`callback`: Any,`callbackData`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_cancel_i64(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_free_i64(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_complete_i64(`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Long
    fun ffi_heidi_trust_rust_rust_future_poll_f32(`handle`: Long,`callback`: Any,`callbackData`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_cancel_f32(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_free_f32(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_complete_f32(`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Float
    fun ffi_heidi_trust_rust_rust_future_poll_f64(`handle`: Long,`callback`: Any,`callbackData`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_cancel_f64(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_free_f64(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_complete_f64(`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Double
    fun ffi_heidi_trust_rust_rust_future_poll_pointer(`handle`: Long,`callback`: Any,`callbackData`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_cancel_pointer(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_free_pointer(`handle`: Long): Unit
    /**
     * The result is nullable, so callers must handle a null pointer after checking the status.
     */
    fun ffi_heidi_trust_rust_rust_future_complete_pointer(`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    fun ffi_heidi_trust_rust_rust_future_poll_rust_buffer(`handle`: Long,`callback`: Any,`callbackData`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_cancel_rust_buffer(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_free_rust_buffer(`handle`: Long): Unit
    /**
     * The caller owns the RustBuffer returned here and must later pass it to
     * ffi_heidi_trust_rust_rustbuffer_free.
     */
    fun ffi_heidi_trust_rust_rust_future_complete_rust_buffer(`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    fun ffi_heidi_trust_rust_rust_future_poll_void(`handle`: Long,`callback`: Any,`callbackData`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_cancel_void(`handle`: Long): Unit
    fun ffi_heidi_trust_rust_rust_future_free_void(`handle`: Long): Unit
    /**
     * Nothing is returned, but the status must still be checked for an error.
     */
    fun ffi_heidi_trust_rust_rust_future_complete_void(`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * The checksum getters take no arguments and no call status, so any mismatch shows only in the
     * returned Short.
     */
    fun uniffi_heidi_trust_rust_checksum_func_oidcf_trust_chain_from_presentation_request(): Short
    fun uniffi_heidi_trust_rust_checksum_func_oidcf_trust_chain_from_url(): Short
    /**
     * Takes no call status and returns an Int, so it can be queried right after loading, before
     * any buffer or function call.
     */
    fun ffi_heidi_trust_rust_uniffi_contract_version(): Int
}
