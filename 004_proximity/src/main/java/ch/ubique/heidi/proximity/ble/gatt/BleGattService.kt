package ch.ubique.heidi.proximity.ble.gatt

import kotlin.uuid.Uuid

class BleGattService {
    val uuid: Uuid? get() = TODO("Not yet implemented")
    val characteristics: List<BleGattCharacteristic> get() = TODO("Not yet implemented")
}
