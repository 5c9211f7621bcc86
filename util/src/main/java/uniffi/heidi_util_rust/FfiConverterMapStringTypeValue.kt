/*
 * Moves a string-keyed map of Value into and out of a Rust buffer as a 4-byte entry count followed
 * by each key and then its value. The string and Value converters handle each entry, and read
 * takes entries in the same order write puts them. allocationSize must match exactly what write
 * produces, because the buffer is sized from it before writing.
 */
package uniffi.heidi_util_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterMapStringTypeValue: FfiConverterRustBuffer<Map<kotlin.String, Value>> {
    override fun read(buf: ByteBuffer): Map<kotlin.String, Value> {
        // Count of entries, each a key followed by its value; insertion order is kept.
        val len = buf.getInt()
        return buildMap<kotlin.String, Value>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                put(k, FfiConverterTypeValue.read(buf))
            }
        }
    }

    /**
     * The count takes 4 bytes, and each entry adds its key's size plus its value's size; an empty
     * map needs just 4.
     */
    override fun allocationSize(value: Map<kotlin.String, Value>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) + FfiConverterTypeValue.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<kotlin.String, Value>, buf: ByteBuffer) {
        // The count goes first, because read needs it before the first entry.
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeValue.write(v, buf)
        }
    }
}
