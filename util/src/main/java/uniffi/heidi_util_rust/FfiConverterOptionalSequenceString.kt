/*
 * Moves an optional list of strings through a Rust buffer. One tag byte comes first, 0 for null
 * and 1 otherwise. For a list, a 4-byte count and each string through the string converter follow.
 */
package uniffi.heidi_util_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterOptionalSequenceString: FfiConverterRustBuffer<List<kotlin.String>?> {
    override fun read(buf: ByteBuffer): List<kotlin.String>? {
        // A zero tag byte means null; otherwise a count and the strings follow.
        if (buf.get() == 0.toByte()) {
            return null
        }
        return List(buf.getInt()) { FfiConverterString.read(buf) }
    }

    override fun allocationSize(value: List<kotlin.String>?): ULong {
        if (value == null) {
            return 1UL
        }
        // The tag, the count and the strings: an empty list takes 5 bytes, null only 1.
        return 1UL + 4UL + value.map { FfiConverterString.allocationSize(it) }.sum()
    }

    override fun write(value: List<kotlin.String>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // This is the presence tag; read treats any byte other than 0 as present.
            buf.put(1)
            buf.putInt(value.size)
            value.forEach { FfiConverterString.write(it, buf) }
        }
    }
}
