/*
 * Encodes a FederationResult as its isValid flag followed by its metadata map, with no length or
 * tag of its own, and read rebuilds it by consuming the fields in that same order.
 */
package uniffi.heidi_util_rust

import uniffi.runtime.ByteBuffer

import uniffi.runtime.FfiConverterBoolean
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeFederationResult: FfiConverterRustBuffer<FederationResult> {
    override fun read(buf: ByteBuffer): FederationResult {
        return FederationResult(
            FfiConverterBoolean.read(buf),
            FfiConverterMapStringTypeValue.read(buf),
        )
    }

    override fun allocationSize(value: FederationResult): ULong {
        return (
            FfiConverterBoolean.allocationSize(value.`isValid`) +
            FfiConverterMapStringTypeValue.allocationSize(value.`metadata`)
        )
    }

    override fun write(value: FederationResult, buf: ByteBuffer) {
        // The flag must go before the map to match the argument order used in read.
        FfiConverterBoolean.write(value.`isValid`, buf)
        FfiConverterMapStringTypeValue.write(value.`metadata`, buf)
    }
}
