/*
 * Serializes a StatusListToken as its nested StatusList, then the sub string, then the optional
 * ttl, handing each field to its own converter so the three methods share one fixed field order.
 */
package uniffi.heidi_issuance_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeStatusListToken: FfiConverterRustBuffer<StatusListToken> {
    override fun read(buf: ByteBuffer): StatusListToken {
        return StatusListToken(
            statusList = FfiConverterTypeStatusList.read(buf),
            sub = FfiConverterString.read(buf),
            ttl = FfiConverterOptionalULong.read(buf),
        )
    }

    /**
     * The size is the sum of the three fields' sizes, so a null ttl adds just one flag byte.
     */
    override fun allocationSize(value: StatusListToken): ULong {
        return FfiConverterTypeStatusList.allocationSize(value.statusList) + FfiConverterString.allocationSize(value.sub) + FfiConverterOptionalULong.allocationSize(value.ttl)
    }

    override fun write(value: StatusListToken, buf: ByteBuffer) {
        FfiConverterTypeStatusList.write(value.statusList, buf)
        FfiConverterString.write(value.sub, buf)
        FfiConverterOptionalULong.write(value.ttl, buf)
    }
}
