package uniffi.heidi_issuance_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeStatusListError : FfiConverterRustBuffer<StatusListException> {
    override fun read(buf: ByteBuffer): StatusListException {
        
            // Variant tags start at 1. An unknown tag throws instead of producing a
            // StatusListException.
            return when(buf.getInt()) {
            1 -> StatusListException.InvalidJwt()
            2 -> StatusListException.TypeException()
            3 -> StatusListException.Expired()
            4 -> StatusListException.InvalidSignature()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    /**
     * No variant carries fields, so each one takes only the 4-byte Int tag.
     */
    override fun allocationSize(value: StatusListException): ULong {
        return when(value) { 
            is StatusListException.InvalidJwt -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is StatusListException.TypeException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is StatusListException.Expired -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is StatusListException.InvalidSignature -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    /**
     * These tags must stay in step with read: InvalidJwt 1, TypeException 2, Expired 3,
     * InvalidSignature 4.
     */
    override fun write(value: StatusListException, buf: ByteBuffer) {
        when(value) {
            is StatusListException.InvalidJwt -> {
                buf.putInt(1)
                Unit
            }
            is StatusListException.TypeException -> {
                buf.putInt(2)
                Unit
            }
            is StatusListException.Expired -> {
                buf.putInt(3)
                Unit
            }
            is StatusListException.InvalidSignature -> {
                buf.putInt(4)
                Unit
            }
        }
    }

}
