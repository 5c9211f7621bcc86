/*
 * Each CBOR parsing failure is its own subclass with an empty message, so callers tell failures
 * apart by type. Because the class is sealed, a when over it can be exhaustive.
 */
package uniffi.heidi_util_rust

sealed class CborParseException: kotlin.Exception() {

    class InvalidEncoding: CborParseException() {
        override val message
            get() = ""
    }

    class NoCbor: CborParseException() {
        override val message
            get() = ""
    }

    class NoIssuerAuth: CborParseException() {
        override val message
            get() = ""
    }

    class NoNamespaces: CborParseException() {
        override val message
            get() = ""
    }

    class NamespaceNotMap: CborParseException() {
        override val message
            get() = ""
    }
}
