package ch.ubique.heidi.trust.framework.swiss.extensions

import ch.ubique.heidi.trust.framework.swiss.model.TrustData
import ch.ubique.heidi.trust.framework.swiss.model.TrustedIdentity
import ch.ubique.heidi.trust.model.AgentType
import java.util.Locale
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class AgentInformationTest {
    private val defaultLocale = Locale.getDefault()

    @BeforeTest
    fun german() = Locale.setDefault(Locale.GERMAN)

    @AfterTest
    fun restore() = Locale.setDefault(defaultLocale)

    private fun info(identity: TrustedIdentity?, data: TrustData = TrustData.Identity(true, "id.jwt")) =
        identity.toAgentInformation(AgentType.ISSUER, "https://issuer.example", true, data, "swiss")

    @Test
    fun namesAndLogosFallBackInOrder() {
        val names = mapOf("de" to "Amt", "fr" to "Office", "it" to "Ufficio")
        val logos = mapOf("fr" to "fr.png", "it" to "it.png")
        assertEquals("Amt", info(TrustedIdentity(names, logos, "fr")).displayName)
        assertEquals("fr.png", info(TrustedIdentity(names, logos, "fr")).logoUri)
        assertEquals("Office", info(TrustedIdentity(names - "de", null, "fr")).displayName)
        assertEquals("Ufficio", info(TrustedIdentity(mapOf("it" to "Ufficio"), mapOf("it" to "it.png"), "fr")).displayName)
        assertEquals("https://issuer.example", info(TrustedIdentity(emptyMap(), null, null)).displayName)
        assertEquals("https://issuer.example", info(null).displayName)
        assertNull(info(TrustedIdentity(names, emptyMap(), "fr")).logoUri)
    }

    @Test
    fun statementsComeFromTheMatchingTrustData() {
        val issuance = info(null, TrustData.Issuance(true, "id.jwt", "issuance.jwt"))
        assertEquals(listOf("id.jwt", "issuance.jwt", null), listOf(issuance.identityTrust, issuance.issuanceTrust, issuance.verificationTrust))
        val verification = info(null, TrustData.Verification(false, null, "verification.jwt"))
        assertEquals(listOf(null, null, "verification.jwt"), listOf(verification.identityTrust, verification.issuanceTrust, verification.verificationTrust))
        assertEquals(false, verification.isVerified)
    }
}
