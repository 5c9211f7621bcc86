package ch.ubique.heidi.proximity.protocol.mdl

import ch.ubique.heidi.proximity.ble.gatt.BleGattCharacteristic

/**
 * Builds the GATT characteristic lists for the wallet and verifier server roles.
 */
internal class MdlCharacteristicsFactory {

  internal fun createServerWalletCharacteristics(): List<BleGattCharacteristic> {
    TODO("Not yet implemented")
  }

  internal fun createServerVerifierCharacteristics(): List<BleGattCharacteristic> {
    TODO("Not yet implemented")
  }
}
