/*
 * Declares a singleton marker object with no state or members.
 */
package uniffi.heidi_issuance_rust

object NoPointer
