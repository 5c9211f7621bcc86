/*
 * Converts an OrderedMap to and from a byte buffer by handing its entries list to the sequence
 * converter, with no variant tag or header of its own.
 */
package uniffi.heidi_util_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeOrderedMap: FfiConverterRustBuffer<OrderedMap> {
    override fun read(buf: ByteBuffer): OrderedMap {
        return OrderedMap(
            FfiConverterSequenceTypeMapEntry.read(buf),
            )
    }

    /**
     * The size is just the entries sequence size, matching what write puts into the buffer.
     */
    override fun allocationSize(value: OrderedMap) = (
            FfiConverterSequenceTypeMapEntry.allocationSize(value.entries)
    )

    override fun write(value: OrderedMap, buf: ByteBuffer) {
            FfiConverterSequenceTypeMapEntry.write(value.entries, buf)
    }
}
