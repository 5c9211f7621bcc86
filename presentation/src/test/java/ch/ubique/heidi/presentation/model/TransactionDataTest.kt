/*
 * Tests that transaction data decodes from alternative key spellings (credentialID,
 * documentDigests, DTBS/R, dtbsrHashAlgorithmOID, QC_hash). It also tests that
 * Oid4vpVersionSerializer writes and reads OID4VPVersion as a bare integer, using a Json that
 * ignores unknown keys.
 */
package ch.ubique.heidi.presentation.model

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class TransactionDataTest {
    /**
     * With explicitNulls = false, missing nullable properties decode as null and null properties
     * are left out when encoding.
     */
    private val json = Json { explicitNulls = false; ignoreUnknownKeys = true }

    @Serializable
    data class Request(@Serializable(with = Oid4vpVersionSerializer::class) val version: OID4VPVersion)

    @Test
    fun readsTransactionDataWithAlternativeKeys() {
        val data = json.decodeFromString(
            TransactionData.serializer(),
            """{"type":"qes_authorization","credentialID":"cred-1","documentDigests":[{"label":"contract.pdf",
               |"DTBS/R":"ZHRicw","dtbsrHashAlgorithmOID":"2.16.840.1.101.3.4.2.1",
               |"documentLocation_method":{"document_access_mode":"OTP","oneTimePassword":"1234"}}],
               |"QC_hash":"aGFzaA"}""".trimMargin()
        )
        val digest = data.documentDigests!!.single()
        assertEquals("ZHRicw", digest.dtbs)
        assertEquals("2.16.840.1.101.3.4.2.1", digest.dtbsHashAlgorithmOid)
        assertEquals(DocumentLocationMethod("OTP", "1234"), digest.documentLocationMethod)
        assertEquals("aGFzaA", data.qcHash)
        /**
         * type stays a string and is compared with the enum's serial name.
         */
        assertEquals(TransactionType.QES_AUTHORIZATION.serialName, data.type)
    }

    @Test
    fun versionIsABareIntegerAndUnknownOnesFail() {
        assertEquals("""{"version":28}""", json.encodeToString(Request.serializer(), Request(OID4VPVersion.DRAFT_28)))
        assertEquals(Request(OID4VPVersion.DRAFT_28), json.decodeFromString(Request.serializer(), """{"version":28}"""))
        // 99 matches no entry, so decoding fails with an IllegalArgumentException.
        assertFailsWith<IllegalArgumentException> { json.decodeFromString(Request.serializer(), """{"version":99}""") }
    }
}
