/*
 * Pairs a nullable service UUID with its characteristics, holding data only.
 */
package ch.ubique.heidi.proximity.ble.gatt

import kotlin.uuid.Uuid

class BleGattService(
    val uuid: Uuid?,
    val characteristics: List<BleGattCharacteristic>,
)
