/*
 * Wraps a native status list verifier. The String constructor hands the JWT to the Rust
 * constructor. Every query clones the pointer through uniffiClonePointer and then makes one native
 * call through rustCall, which turns an error status into an exception. After destroy has set
 * wasDestroyed, every query fails with IllegalStateException before any native call, and the
 * native object is freed at most once.
 */
package uniffi.heidi_issuance_rust

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import uniffi.heidi_crypto_rust.DidVerificationDocument
import uniffi.heidi_crypto_rust.FfiConverterTypeDidVerificationDocument
import uniffi.runtime.FfiConverterString
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

/**
 * Verifies a Status List Token. Holds a native object; [destroy] (or [close]) releases it, and
 * each call hands the native side a clone of the pointer, which it releases itself.
 */
open class StatusListVerifier : Disposable, StatusListVerifierInterface {

    /**
     * The type is nullable, but both constructors set it, and uniffiClonePointer relies on that
     * with !!.
     */
    protected val pointer: Pointer?
    private val wasDestroyed = AtomicBoolean(false)

    constructor(pointer: Pointer) {
        this.pointer = pointer
    }

    /**
     * Parses the token; throws [StatusListException] when it is no JWT or no status list token.
     */
    constructor(`jwt`: kotlin.String) : this(
        rustCall { status ->
            UniffiLib.INSTANCE.uniffi_heidi_issuance_rust_fn_constructor_statuslistverifier_new(FfiConverterString.lower(`jwt`), status)
        }
    )

    override fun destroy() {
        // compareAndSet lets only the first of repeated or concurrent destroy calls free the
        // native object; later calls do nothing.
        if (wasDestroyed.compareAndSet(false, true)) {
            pointer?.let { ptr ->
                rustCall { status -> UniffiLib.INSTANCE.uniffi_heidi_issuance_rust_fn_free_statuslistverifier(ptr, status) }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        // Checked before cloning, so a destroyed verifier throws IllegalStateException instead of
        // passing a freed pointer to native code.
        check(!wasDestroyed.get()) { "${this.javaClass.simpleName} object has already been destroyed" }
        return rustCall { status -> UniffiLib.INSTANCE.uniffi_heidi_issuance_rust_fn_clone_statuslistverifier(pointer!!, status) }
    }

    @Throws(StatusListException::class)
    override fun `valid`() {
        val ptr = uniffiClonePointer()
        rustCall { status -> UniffiLib.INSTANCE.uniffi_heidi_issuance_rust_fn_method_statuslistverifier_valid(ptr, status) }
    }

    @Throws(StatusListException::class)
    override fun `validAt`(`time`: kotlin.Long) {
        val ptr = uniffiClonePointer()
        rustCall { status -> UniffiLib.INSTANCE.uniffi_heidi_issuance_rust_fn_method_statuslistverifier_valid_at(ptr, `time`, status) }
    }

    @Throws(StatusListException::class)
    override fun `validForDidDoc`(`didDoc`: DidVerificationDocument) {
        val ptr = uniffiClonePointer()
        // Lowering serializes the document into a RustBuffer before the native call.
        val doc = FfiConverterTypeDidVerificationDocument.lower(`didDoc`)
        rustCall { status -> UniffiLib.INSTANCE.uniffi_heidi_issuance_rust_fn_method_statuslistverifier_valid_for_did_doc(ptr, doc, status) }
    }

    override fun `getPayload`(): StatusList {
        val ptr = uniffiClonePointer()
        return FfiConverterTypeStatusList.lift(
            rustCall { status -> UniffiLib.INSTANCE.uniffi_heidi_issuance_rust_fn_method_statuslistverifier_get_payload(ptr, status) }
        )
    }

    companion object {
        /**
         * Runs the native function with a fresh status struct and checks it right after. Code 1
         * becomes the StatusListException lifted by StatusListExceptionErrorHandler, and a panic
         * becomes InternalException.
         */
        private fun <U> rustCall(block: (UniffiRustCallStatusStruct.ByReference) -> U): U =
            UniffiRustCallStatusHelper.withReference { status ->
                block(status).also { uniffiCheckCallStatus(StatusListExceptionErrorHandler, status) }
            }
    }
}
