/*
 * Builds a CBOR COSE key from public key bytes, either as a Value or as encoded bytes.
 */
package ch.ubique.heidi.proximity.protocol.mdl

import ch.ubique.heidi.util.extensions.toCbor
import uniffi.heidi_util_rust.Value
import uniffi.heidi_util_rust.encodeCbor

internal object MdlCoseKey {
  fun fromPublicKeyBytes(publicKey: ByteArray): Value {
    // Byte 0 is skipped, bytes 1–32 become x (-2) and bytes 33–64 become y (-3); kty 2 is EC2 and
    // crv 1 is P-256.
    return mapOf(
      -1 to 1,
      1 to 2,
      -2 to publicKey.slice(1..<33).toByteArray(),
      -3 to publicKey.slice(33..<65).toByteArray(),
    ).toCbor()
  }
  
  fun encodedFromPublicKeyBytes(publicKey: ByteArray): ByteArray {
    return encodeCbor(fromPublicKeyBytes(publicKey))
  }
}
