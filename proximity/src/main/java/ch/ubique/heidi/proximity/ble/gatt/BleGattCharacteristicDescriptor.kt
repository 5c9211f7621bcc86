/*
 * Descriptor type with no fields or behaviour.
 */
package ch.ubique.heidi.proximity.ble.gatt

class BleGattCharacteristicDescriptor {

}
