/*
 * Passes a StatusListVerifier across the native boundary as a raw pointer: lowering hands out the
 * pointer returned by uniffiClonePointer, lifting wraps a pointer in a new StatusListVerifier, and
 * buffer reads and writes carry that pointer as a 64-bit long.
 */
package uniffi.heidi_issuance_rust

import com.sun.jna.Pointer

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeStatusListVerifier: FfiConverter<StatusListVerifier, Pointer> {
    override fun lower(value: StatusListVerifier): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): StatusListVerifier {
        return StatusListVerifier(value)
    }

    override fun read(buf: ByteBuffer): StatusListVerifier {
        // Pointers are always read as 8 bytes.
        return lift(toPointer(buf.getLong()))
    }

    override fun allocationSize(value: StatusListVerifier) = 8UL

    override fun write(value: StatusListVerifier, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
