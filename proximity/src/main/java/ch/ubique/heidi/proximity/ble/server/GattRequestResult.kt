package ch.ubique.heidi.proximity.ble.server

/**
 * Whether a GATT server accepts a read or write request.
 */
data class GattRequestResult(val success: Boolean)
