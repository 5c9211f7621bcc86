/*
 * Defines the closed set of status-list failures as subclasses of one sealed exception, so a
 * `when` over a caught StatusListException can cover every case without an else branch.
 */
package uniffi.heidi_issuance_rust

sealed class StatusListException: kotlin.Exception() {
    
    class InvalidJwt: StatusListException() {
        override val message
            get() = ""
    }
    
    class TypeException: StatusListException() {
        override val message
            get() = ""
    }
    
    class Expired: StatusListException() {
        override val message
            get() = ""
    }
    
    class InvalidSignature: StatusListException() {
        override val message
            get() = ""
    }
    
}
