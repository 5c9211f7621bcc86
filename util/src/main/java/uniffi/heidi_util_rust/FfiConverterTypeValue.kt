package uniffi.heidi_util_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterBoolean
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterULong

/**
 * Writes Value as an Int variant number from 1 to 9, followed by that variant's fields. read and
 * write must agree on every number.
 */
public object FfiConverterTypeValue: FfiConverterRustBuffer<Value> {
    override fun read(buf: ByteBuffer): Value {
        // Object, Array, Tag and OrderedObject contain nested Values, so decoding recurses as
        // deeply as the data nests. An unknown number throws RuntimeException.
        return when(buf.getInt()) {
            1 -> Value.Object(
                FfiConverterMapStringTypeValue.read(buf),
                )
            2 -> Value.Array(
                FfiConverterSequenceTypeValue.read(buf),
                )
            3 -> Value.String(
                FfiConverterString.read(buf),
                )
            4 -> Value.Number(
                FfiConverterTypeJsonNumber.read(buf),
                )
            5 -> Value.Boolean(
                FfiConverterBoolean.read(buf),
                )
            // The tag ULong is read before the Value sequence, which is the order write uses.
            6 -> Value.Tag(
                FfiConverterULong.read(buf),
                FfiConverterSequenceTypeValue.read(buf),
                )
            7 -> Value.Bytes(
                FfiConverterByteArray.read(buf),
                )
            // Null has no payload, so nothing more is read after its number.
            8 -> Value.Null
            
            
            9 -> Value.OrderedObject(
                FfiConverterTypeOrderedMap.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each case must count exactly the bytes write emits for that variant. Null takes only the
     * 4-byte variant Int.
     */
    override fun allocationSize(value: Value): ULong {
        return when(value) {
            is Value.Object -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterMapStringTypeValue.allocationSize(value.v1)
            )
            is Value.Array -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterSequenceTypeValue.allocationSize(value.v1)
            )
            is Value.String -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is Value.Number -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeJsonNumber.allocationSize(value.v1)
            )
            is Value.Boolean -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterBoolean.allocationSize(value.v1)
            )
            is Value.Tag -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterULong.allocationSize(value.tag)
                + FfiConverterSequenceTypeValue.allocationSize(value.value)
            )
            is Value.Bytes -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterByteArray.allocationSize(value.v1)
            )
            is Value.Null -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                
            )
            is Value.OrderedObject -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeOrderedMap.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: Value, buf: ByteBuffer) {
        when(value) {
            is Value.Object -> {
                buf.putInt(1)
                FfiConverterMapStringTypeValue.write(value.v1, buf)
                Unit
            }
            is Value.Array -> {
                buf.putInt(2)
                FfiConverterSequenceTypeValue.write(value.v1, buf)
                Unit
            }
            is Value.String -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Value.Number -> {
                buf.putInt(4)
                FfiConverterTypeJsonNumber.write(value.v1, buf)
                Unit
            }
            is Value.Boolean -> {
                buf.putInt(5)
                FfiConverterBoolean.write(value.v1, buf)
                Unit
            }
            is Value.Tag -> {
                // Tag first, then the sequence; swapping these breaks read.
                buf.putInt(6)
                FfiConverterULong.write(value.tag, buf)
                FfiConverterSequenceTypeValue.write(value.value, buf)
                Unit
            }
            is Value.Bytes -> {
                buf.putInt(7)
                FfiConverterByteArray.write(value.v1, buf)
                Unit
            }
            is Value.Null -> {
                // Only the variant number is written, which matches the 4 bytes counted in
                // allocationSize.
                buf.putInt(8)
                Unit
            }
            
            is Value.OrderedObject -> {
                buf.putInt(9)
                FfiConverterTypeOrderedMap.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
