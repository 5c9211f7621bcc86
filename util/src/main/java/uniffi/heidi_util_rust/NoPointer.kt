/*
 * A single shared object with no state or members.
 */
package uniffi.heidi_util_rust

object NoPointer
