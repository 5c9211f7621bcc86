/*
 * A singleton object with no members or state.
 */
package uniffi.heidi_trust_rust

object NoPointer
