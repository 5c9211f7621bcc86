package ch.ubique.heidi.proximity.ble

import ch.ubique.heidi.proximity.ble.client.BleGattClient
import ch.ubique.heidi.proximity.ble.server.BleGattServer
import kotlin.uuid.Uuid

internal class BleGattFactory {
    internal fun createServer(serviceUuid: Uuid): BleGattServer = TODO("Not yet implemented")
    internal fun createClient(serviceUuid: Uuid): BleGattClient = TODO("Not yet implemented")
    internal fun isBleAdvSupported(): Boolean = TODO("Not yet implemented")
}
