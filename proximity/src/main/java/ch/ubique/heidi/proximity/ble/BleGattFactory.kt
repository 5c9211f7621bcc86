package ch.ubique.heidi.proximity.ble

import ch.ubique.heidi.proximity.ble.client.BleGattClient
import ch.ubique.heidi.proximity.ble.server.BleGattServer
import kotlin.uuid.Uuid

/**
 * The JVM has no Bluetooth radio: no advertising, and servers and clients that only hold their
 * service UUID.
 */
internal class BleGattFactory {
    internal fun createServer(serviceUuid: Uuid): BleGattServer = BleGattServer(serviceUuid)
    internal fun createClient(serviceUuid: Uuid): BleGattClient = BleGattClient(serviceUuid)
    internal fun isBleAdvSupported(): Boolean = false
}
