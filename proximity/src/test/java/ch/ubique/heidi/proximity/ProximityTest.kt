/*
 * Tests the JVM proximity setup. Initialization makes the BLE and mdoc factories injectable, both
 * through HeidiProximityKoinComponent and through the global context started by initKoiniOS. The
 * mdoc characteristics carry the expected UUID prefixes and notification flags. MdlCoseKey turns
 * an uncompressed P-256 point into a four-entry COSE key, and the attribute value size follows the
 * MTU up to a cap.
 */
package ch.ubique.heidi.proximity

import ch.ubique.heidi.proximity.ble.BleGattFactory
import ch.ubique.heidi.proximity.di.HeidiProximityKoinComponent
import ch.ubique.heidi.proximity.di.initKoiniOS
import ch.ubique.heidi.proximity.protocol.BleTransportProtocol
import ch.ubique.heidi.proximity.protocol.mdl.MdlCharacteristicsFactory
import ch.ubique.heidi.proximity.protocol.mdl.MdlCoseKey
import java.security.KeyPairGenerator
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.uuid.Uuid
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.component.get
import uniffi.heidi_util_rust.JsonNumber
import uniffi.heidi_util_rust.Value
import uniffi.heidi_util_rust.decodeCbor

class ProximityTest {
    @Test
    fun initializeProvidesTheFactories() {
        HeidiProximity().initialize()
        val component = object : HeidiProximityKoinComponent {}
        val ble = component.get<BleGattFactory>()
        val service = Uuid.random()
        // On the JVM the factory reports no advertising support, and its server and client only
        // keep the UUID they were given.
        assertFalse(ble.isBleAdvSupported())
        assertEquals(service, ble.createServer(service).serviceUuid)
        assertEquals(service, ble.createClient(service).serviceUuid)
        component.get<MdlCharacteristicsFactory>()

        initKoiniOS()
        // stopKoin runs in finally so the global Koin context is torn down even when a lookup
        // fails.
        try {
            GlobalContext.get().get<BleGattFactory>()
            GlobalContext.get().get<MdlCharacteristicsFactory>()
        } finally {
            stopKoin()
        }
    }

    @Test
    fun mdocCharacteristicsCarryIsoUuids() {
        val factory = MdlCharacteristicsFactory()
        fun summary(list: List<ch.ubique.heidi.proximity.ble.gatt.BleGattCharacteristic>) =
            list.map { it.uuid.toString().take(8) to it.supportsNotifications }
        assertEquals(
            listOf("00000001" to true, "00000002" to false, "00000003" to true),
            summary(factory.createServerWalletCharacteristics())
        )
        assertEquals(
            listOf("00000005" to true, "00000006" to false, "00000007" to true, "00000008" to false),
            summary(factory.createServerVerifierCharacteristics())
        )
        // substring(9) drops the first group and its hyphen, checking the rest of the first wallet
        // characteristic's UUID.
        assertEquals("a123-48ce-896b-4c76973373e6", factory.createServerWalletCharacteristics()[0].uuid.toString().substring(9))
    }

    @Test
    fun coseKeyEncodesTheEcPoint() {
        val key = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }
            .generateKeyPair().public as ECPublicKey
        // Same fixed 32-byte coordinate padding as in the status list test.
        fun coordinate(n: java.math.BigInteger) = n.toByteArray().takeLast(32).toByteArray().let { ByteArray(32 - it.size) + it }
        val x = coordinate(key.w.affineX)
        val y = coordinate(key.w.affineY)

        // 0x04 followed by x and y is the uncompressed SEC1 point; map entries are keyed by their
        // integer labels.
        val entries = (decodeCbor(MdlCoseKey.encodedFromPublicKeyBytes(byteArrayOf(4) + x + y)) as Value.OrderedObject).v1.entries
            .associate { ((it.key as Value.Number).v1 as JsonNumber.Integer).v1 to it.value }

        // COSE key labels: 1 is kty (2 = EC2), -1 is crv (1 = P-256), -2 is x and -3 is y.
        assertEquals(Value.Number(JsonNumber.Integer(2)), entries[1])
        assertEquals(Value.Number(JsonNumber.Integer(1)), entries[-1])
        assertContentEquals(x, (entries[-2] as Value.Bytes).v1)
        assertContentEquals(y, (entries[-3] as Value.Bytes).v1)
        assertEquals(4, entries.size)
    }

    @Test
    fun attributeValueSizeFollowsMtu() {
        // The value size is the MTU minus 3, capped at 512: 247 gives 244, 515 gives 512, and 600
        // would give 597 but is capped to 512.
        assertEquals(244, BleTransportProtocol.bleCalculateAttributeValueSize(247))
        assertEquals(512, BleTransportProtocol.bleCalculateAttributeValueSize(515))
        assertEquals(512, BleTransportProtocol.bleCalculateAttributeValueSize(600))
    }
}
