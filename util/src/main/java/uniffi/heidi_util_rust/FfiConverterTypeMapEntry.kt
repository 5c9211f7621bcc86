/*
 * Encodes a MapEntry as two consecutive Value encodings, key then value, with no separator, so its
 * size is the sum of the two.
 */
package uniffi.heidi_util_rust

import uniffi.runtime.ByteBuffer

import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeMapEntry: FfiConverterRustBuffer<MapEntry> {
    override fun read(buf: ByteBuffer): MapEntry {
        // The first Value read becomes the key, so write must emit the key first.
        return MapEntry(
            FfiConverterTypeValue.read(buf),
            FfiConverterTypeValue.read(buf),
        )
    }

    override fun allocationSize(value: MapEntry): ULong {
        return (
            FfiConverterTypeValue.allocationSize(value.`key`) +
            FfiConverterTypeValue.allocationSize(value.`value`)
        )
    }

    override fun write(value: MapEntry, buf: ByteBuffer) {
        FfiConverterTypeValue.write(value.`key`, buf)
        FfiConverterTypeValue.write(value.`value`, buf)
    }
}
