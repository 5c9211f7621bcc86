/*
 * Lists of Value use the same count-then-elements layout, with FfiConverterTypeValue called once
 * per element, so read and write must visit elements in list order.
 */
package uniffi.heidi_util_rust

import uniffi.runtime.ByteBuffer

import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeValue: FfiConverterRustBuffer<List<Value>> {
    override fun read(buf: ByteBuffer): List<Value> {
        // A count of zero yields an empty list without reading any further bytes.
        val len = buf.getInt()
        return List<Value>(len) {
            FfiConverterTypeValue.read(buf)
        }
    }

    override fun allocationSize(value: List<Value>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeValue.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Value>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeValue.write(it, buf)
        }
    }
}
