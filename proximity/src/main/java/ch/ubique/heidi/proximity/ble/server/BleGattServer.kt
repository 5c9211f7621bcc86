// Stand-in for a GATT server on a Bluetooth radio, which the JVM does not have: it only holds the
// service UUID it was created for.
package ch.ubique.heidi.proximity.ble.server

import kotlin.uuid.Uuid

class BleGattServer(val serviceUuid: Uuid)
