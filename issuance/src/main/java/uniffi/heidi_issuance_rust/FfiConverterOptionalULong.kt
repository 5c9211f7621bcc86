/*
 * Encodes a nullable ULong as a one-byte presence flag, 0 for null and 1 otherwise, followed by
 * the ULong's own encoding only when present; all three methods must agree on this layout.
 */
package uniffi.heidi_issuance_rust

import kotlin.ULong

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterULong

public object FfiConverterOptionalULong: FfiConverterRustBuffer<ULong?> {
    override fun read(buf: ByteBuffer): ULong? {
        // Any non-zero flag byte counts as present.
        if (buf.get() == 0.toByte()) {
            return null
        }
        return FfiConverterULong.read(buf)
    }

    override fun allocationSize(value: ULong?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterULong.allocationSize(value)
        }
    }

    override fun write(value: ULong?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterULong.write(value, buf)
        }
    }
}
