/*
 * Holds a GATT characteristic's nullable UUID, optional value bytes, descriptors and notification
 * flag, without behaviour.
 */
package ch.ubique.heidi.proximity.ble.gatt

import kotlin.uuid.Uuid

class BleGattCharacteristic(
    val uuid: Uuid?,
    val value: ByteArray? = null,
    val descriptors: List<BleGattCharacteristicDescriptor> = emptyList(),
    val supportsNotifications: Boolean = false,
)
