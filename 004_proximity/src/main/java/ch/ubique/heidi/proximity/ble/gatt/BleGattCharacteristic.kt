package ch.ubique.heidi.proximity.ble.gatt

import kotlin.uuid.Uuid

class BleGattCharacteristic {
    val uuid: Uuid? get() = TODO("Not yet implemented")
    val value: ByteArray? get() = TODO("Not yet implemented")
    val descriptors: List<BleGattCharacteristicDescriptor> get() = TODO("Not yet implemented")

    val supportsNotifications: Boolean get() = TODO("Not yet implemented")
}
