package uniffi.heidi_util_rust

import uniffi.runtime.ByteBuffer

import uniffi.runtime.FfiConverterDouble
import uniffi.runtime.FfiConverterLong
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeJsonNumber : FfiConverterRustBuffer<JsonNumber> {
    override fun read(buf: ByteBuffer): JsonNumber {
        // Tag 1 is followed by a Long and tag 2 by a Double. The payload's layout depends on the
        // tag, so the tag is read first.
        return when(buf.getInt()) {
            1 -> JsonNumber.Integer(
                FfiConverterLong.read(buf),
                )
            2 -> JsonNumber.Float(
                FfiConverterDouble.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: JsonNumber): ULong {
        // Size depends on the actual variant, so it is computed per case rather than fixed.
        return when(value) {
            is JsonNumber.Integer -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterLong.allocationSize(value.`v1`)
                )
            }
            is JsonNumber.Float -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterDouble.allocationSize(value.`v1`)
                )
            }
        }
    }

    override fun write(value: JsonNumber, buf: ByteBuffer) {
        when(value) {
            is JsonNumber.Integer -> {
                // These tag values must stay in step with read above.
                buf.putInt(1)
                FfiConverterLong.write(value.`v1`, buf)
                Unit
            }
            is JsonNumber.Float -> {
                buf.putInt(2)
                FfiConverterDouble.write(value.`v1`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
