/*
 * Callback contract for a GATT server that decides how to answer incoming read and write requests
 * on characteristics and descriptors.
 */
package ch.ubique.heidi.proximity.ble.server

import ch.ubique.heidi.proximity.ble.BleGattListener
import ch.ubique.heidi.proximity.ble.gatt.BleGattCharacteristic
import ch.ubique.heidi.proximity.ble.gatt.BleGattCharacteristicDescriptor

interface BleGattServerListener: BleGattListener {

    /**
     * Each of the four request callbacks defaults to returning a GattRequestResult built with
     * true, so an implementer overrides only the requests it wants answered differently.
     */
    fun onCharacteristicReadRequest(characteristic: BleGattCharacteristic): GattRequestResult {
        return GattRequestResult(true)
    }

    fun onCharacteristicWriteRequest(characteristic: BleGattCharacteristic): GattRequestResult {
        return GattRequestResult(true)
    }

    fun onDescriptorReadRequest(descriptor: BleGattCharacteristicDescriptor): GattRequestResult {
        return GattRequestResult(true)
    }

    fun onDescriptorWriteRequest(descriptor: BleGattCharacteristicDescriptor): GattRequestResult {
        return GattRequestResult(true)
    }

}
