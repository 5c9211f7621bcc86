/*
 * Sealed error with two variants, FetchFailed and BuildTrustException, each carrying one string,
 * v1, so callers can branch exhaustively on which variant was thrown.
 */
package uniffi.heidi_util_rust

//////////////////////////////////////////////////////////////////////////
// Enum: MetadataFetchException
//////////////////////////////////////////////////////////////////////////

public sealed class MetadataFetchException: Exception() {
    // Each variant is a nested class

    class FetchFailed(
        public val v1: kotlin.String
    ) : MetadataFetchException() {
        /**
         * The message is built only from v1, as "v1=" followed by the string.
         */
        override val message: String
            get() = "v1=${ v1 }"
    }

    class BuildTrustException(
        public val v1: kotlin.String
    ) : MetadataFetchException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
}
