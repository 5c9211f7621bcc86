/*
 * Maps each CborParseException variant to a fixed Int code from 1 to 5 and back, so an error
 * crosses the buffer as just four bytes; write and read must use the same numbering.
 */
package uniffi.heidi_util_rust

import uniffi.runtime.ByteBuffer

import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeCborParseError : FfiConverterRustBuffer<CborParseException> {
    override fun read(buf: ByteBuffer): CborParseException {
        
            // Codes start at 1, so zero or any value above 5 throws instead of producing a default
            // error.
            return when(buf.getInt()) {
            1 -> CborParseException.InvalidEncoding()
            2 -> CborParseException.NoCbor()
            3 -> CborParseException.NoIssuerAuth()
            4 -> CborParseException.NoNamespaces()
            5 -> CborParseException.NamespaceNotMap()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    override fun allocationSize(value: CborParseException): ULong {
        // No variant carries fields, so every error encodes as the code alone.
        return 4UL
    }

    override fun write(value: CborParseException, buf: ByteBuffer) {
        when(value) {
            is CborParseException.InvalidEncoding -> {
                buf.putInt(1)
                Unit
            }
            is CborParseException.NoCbor -> {
                buf.putInt(2)
                Unit
            }
            is CborParseException.NoIssuerAuth -> {
                buf.putInt(3)
                Unit
            }
            is CborParseException.NoNamespaces -> {
                buf.putInt(4)
                Unit
            }
            is CborParseException.NamespaceNotMap -> {
                buf.putInt(5)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

}
