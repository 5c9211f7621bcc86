package uniffi.heidi_util_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/**
 * Writes MetadataFetchException as an Int variant number followed by that variant's single string
 * field.
 */
public object FfiConverterTypeMetadataFetchError: FfiConverterRustBuffer<MetadataFetchException> {
    override fun read(buf: ByteBuffer): MetadataFetchException {
        
            // 1 is FetchFailed and 2 is BuildTrustException, matching write; any other number
            // throws RuntimeException.
            return when(buf.getInt()) {
            1 -> MetadataFetchException.FetchFailed(FfiConverterString.read(buf))
            2 -> MetadataFetchException.BuildTrustException(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    /**
     * Must count exactly the bytes write emits: 4 for the variant Int plus the string.
     */
    override fun allocationSize(value: MetadataFetchException): ULong {
        return when(value) {
            is MetadataFetchException.FetchFailed -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is MetadataFetchException.BuildTrustException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: MetadataFetchException, buf: ByteBuffer) {
        when(value) {
            is MetadataFetchException.FetchFailed -> {
                // read must use the same number, or the variant is decoded wrongly.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is MetadataFetchException.BuildTrustException -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
