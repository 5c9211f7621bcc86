/*
 * Serializes a StatusList field by field, the UByte bits value first and then the lst string; read
 * and write must use the same order, and the allocated size is the sum of both fields' sizes.
 */
package uniffi.heidi_issuance_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterUByte

public object FfiConverterTypeStatusList: FfiConverterRustBuffer<StatusList> {
    override fun read(buf: ByteBuffer): StatusList {
        return StatusList(
            bits = FfiConverterUByte.read(buf),
            lst = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: StatusList): ULong {
        return FfiConverterUByte.allocationSize(value.bits) + FfiConverterString.allocationSize(value.lst)
    }

    override fun write(value: StatusList, buf: ByteBuffer) {
        FfiConverterUByte.write(value.bits, buf)
        FfiConverterString.write(value.lst, buf)
    }
}
