/*
 * Base class for BLE transport protocols, with a shared helper that turns a negotiated MTU into
 * the characteristic value size and logs the chosen size.
 */
package ch.ubique.heidi.proximity.protocol

import ch.ubique.heidi.util.log.Logger

public abstract class BleTransportProtocol(
  role: TransportProtocol.Role,
) : TransportProtocol(role) {

  public companion object {
    private const val TAG = "BleTransportProtocol"

    internal fun bleCalculateAttributeValueSize(mtuSize: Int): Int {
      // Above 515 the size is capped at 512; otherwise the 3-byte ATT header is subtracted, so MTU
      // 185 gives 182 and MTU 517 gives 512.
      return if (mtuSize > 515) {
        Logger(TAG).warn("MTU size is ${mtuSize}, using 512 as characteristic value size")
        512
      } else {
        // The ATT header takes 3 bytes of the MTU
        val characteristicValueSize = mtuSize - 3
        Logger(TAG).warn("MTU size is ${mtuSize}, using $characteristicValueSize as characteristic value size")
        characteristicValueSize
      }
    }
  }
}
