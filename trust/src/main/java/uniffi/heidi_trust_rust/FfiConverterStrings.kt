package uniffi.heidi_trust_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/** An i32 count, then the strings. */
object FfiConverterSequenceString: FfiConverterRustBuffer<List<kotlin.String>> {
    override fun read(buf: ByteBuffer): List<kotlin.String> = List(buf.getInt()) { FfiConverterString.read(buf) }

    override fun allocationSize(value: List<kotlin.String>): ULong =
        4UL + value.map { FfiConverterString.allocationSize(it) }.sum()

    override fun write(value: List<kotlin.String>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { FfiConverterString.write(it, buf) }
    }
}

/** A tag byte (0 for null), then the string when present. */
object FfiConverterOptionalString: FfiConverterRustBuffer<kotlin.String?> {
    override fun read(buf: ByteBuffer): kotlin.String? =
        if (buf.get() == 0.toByte()) null else FfiConverterString.read(buf)

    override fun allocationSize(value: kotlin.String?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterString.allocationSize(value)

    override fun write(value: kotlin.String?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(value, buf)
        }
    }
}

/** A tag byte (0 for null), then the sequence when present. */
object FfiConverterOptionalSequenceString: FfiConverterRustBuffer<List<kotlin.String>?> {
    override fun read(buf: ByteBuffer): List<kotlin.String>? =
        if (buf.get() == 0.toByte()) null else FfiConverterSequenceString.read(buf)

    override fun allocationSize(value: List<kotlin.String>?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterSequenceString.allocationSize(value)

    override fun write(value: List<kotlin.String>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceString.write(value, buf)
        }
    }
}
