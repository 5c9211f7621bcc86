package ch.ubique.heidi.proximity.ble

/**
 * Common supertype of the GATT server and client listeners.
 */
interface BleGattListener
