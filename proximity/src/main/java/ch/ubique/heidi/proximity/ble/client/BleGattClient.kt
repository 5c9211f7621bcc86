// Stand-in for a GATT client on a Bluetooth radio, which the JVM does not have: it only holds the
// service UUID it was created for.
package ch.ubique.heidi.proximity.ble.client

import kotlin.uuid.Uuid

class BleGattClient(val serviceUuid: Uuid)
