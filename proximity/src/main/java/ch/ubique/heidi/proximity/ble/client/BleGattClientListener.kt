/*
 * Callback contract for a GATT client: implementers must turn discovered services into a list of
 * characteristics, while every read, write, change and descriptor callback defaults to doing
 * nothing.
 */
package ch.ubique.heidi.proximity.ble.client

import ch.ubique.heidi.proximity.ble.BleGattListener
import ch.ubique.heidi.proximity.ble.gatt.BleGattCharacteristic
import ch.ubique.heidi.proximity.ble.gatt.BleGattCharacteristicDescriptor
import ch.ubique.heidi.proximity.ble.gatt.BleGattService

interface BleGattClientListener: BleGattListener {
    /**
     * This is the only member without a body, so every implementer has to supply the
     * characteristic list returned here.
     */
    fun onServicesDiscovered(services: List<BleGattService>): List<BleGattCharacteristic>

    fun onCharacteristicRead(characteristic: BleGattCharacteristic) {}
    fun onCharacteristicWrite(characteristic: BleGattCharacteristic) {}
    fun onCharacteristicChanged(characteristic: BleGattCharacteristic) {}
    fun onDescriptorRead(descriptor: BleGattCharacteristicDescriptor) {}
    fun onDescriptorWrite(descriptor: BleGattCharacteristicDescriptor) {}

}
