/*
 * Encodes a list of MapEntry as a 4-byte element count followed by each entry in order, handing
 * every entry to FfiConverterTypeMapEntry, and decodes the same layout.
 */
package uniffi.heidi_util_rust

import uniffi.runtime.ByteBuffer

import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeMapEntry: FfiConverterRustBuffer<List<MapEntry>> {
    override fun read(buf: ByteBuffer): List<MapEntry> {
        val len = buf.getInt()
        return List<MapEntry>(len) {
            FfiConverterTypeMapEntry.read(buf)
        }
    }

    override fun allocationSize(value: List<MapEntry>): ULong {
        // Two entries of 10 and 6 bytes give 4 + 16 = 20.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMapEntry.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MapEntry>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMapEntry.write(it, buf)
        }
    }
}
