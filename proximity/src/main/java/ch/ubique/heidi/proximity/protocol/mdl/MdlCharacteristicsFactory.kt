package ch.ubique.heidi.proximity.protocol.mdl

import ch.ubique.heidi.proximity.ble.gatt.BleGattCharacteristic
import kotlin.uuid.Uuid

/**
 * Builds the GATT characteristic lists for the wallet and verifier server roles, with the
 * characteristic UUIDs of ISO/IEC 18013-5 (mdoc over BLE).
 */
internal class MdlCharacteristicsFactory {

  internal fun createServerWalletCharacteristics(): List<BleGattCharacteristic> {
    // State, Client2Server, Server2Client of the mdoc peripheral server mode
    return listOf(
      characteristic("00000001", notifies = true),
      characteristic("00000002", notifies = false),
      characteristic("00000003", notifies = true),
    )
  }

  internal fun createServerVerifierCharacteristics(): List<BleGattCharacteristic> {
    // State, Client2Server, Server2Client, Ident of the mdoc reader peripheral server mode
    return listOf(
      characteristic("00000005", notifies = true),
      characteristic("00000006", notifies = false),
      characteristic("00000007", notifies = true),
      characteristic("00000008", notifies = false),
    )
  }

  private fun characteristic(prefix: String, notifies: Boolean) =
    BleGattCharacteristic(Uuid.parse("$prefix-a123-48ce-896b-4c76973373e6"), supportsNotifications = notifies)
}
