/*
 * Tests the credential offer and issuer metadata services against a JDK HttpServer on a loopback
 * port. Each test registers a fixed JSON body under a path, builds a Koin container from the JSON
 * and network modules plus the service's module, calls the service in runBlocking and checks the
 * decoded fields. The server is stopped after each test.
 */
package ch.ubique.heidi.issuance

import ch.ubique.heidi.issuance.credential.offer.CredentialOfferService
import ch.ubique.heidi.issuance.credential.offer.InputMode
import ch.ubique.heidi.issuance.metadata.MetadataService
import ch.ubique.heidi.issuance.metadata.di.metadataModule
import ch.ubique.heidi.issuance.networking.di.jsonModule
import ch.ubique.heidi.issuance.networking.di.networkModule
import com.sun.net.httpserver.HttpServer
import io.ktor.client.plugins.ClientRequestException
import java.net.InetSocketAddress
import java.net.URLEncoder
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

class IssuanceServicesTest {
    /**
     * Port 0 lets the OS pick a free port, and backlog 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
    private val base = "http://127.0.0.1:${server.address.port}"

    /**
     * Any request whose path starts with this context path gets a 200 with the fixed body,
     * whatever the method.
     */
    private fun serve(path: String, body: String) = server.createContext(path) { exchange ->
        val bytes = body.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        // The length is the UTF-8 byte count, not the character count, so non-ASCII bodies are
        // sent whole.
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun koin(module: Module) = koinApplication { modules(jsonModule(), networkModule(), module) }.koin

    @AfterTest
    fun stop() = server.stop(0)

    @Test
    fun fetchesCredentialOffer() {
        serve("/offer", """{"credential_issuer":"$base","credential_configuration_ids":["pid"],"grants":{
            "urn:ietf:params:oauth:grant-type:pre-authorized_code":{"pre-authorized_code":"abc",
              "tx_code":{"input_mode":"numeric","length":6}},
            "authorization_code":{"issuer_state":"state-1"}}}""")
        val service = koin(CredentialOfferService.koinModule).get<CredentialOfferService>()

        // The offer URL is passed percent-encoded, so the service has to accept an encoded URL.
        val offer = runBlocking { service.doCredentialOfferRequest(URLEncoder.encode("$base/offer", "UTF-8")) }

        assertEquals(base, offer.credentialIssuer)
        assertEquals(listOf("pid"), offer.credentialConfigurationIds)
        // The pre-authorized grant sits under its grant-type URN key and the authorization grant
        // under "authorization_code"; these asserts show which field each key maps to.
        assertEquals("abc", offer.grants?.preAuthorizedCode?.preAuthorizedCode)
        assertEquals(InputMode.NUMERIC, offer.grants?.preAuthorizedCode?.txCode?.inputMode)
        assertEquals(6, offer.grants?.preAuthorizedCode?.txCode?.length)
        assertEquals("state-1", offer.grants?.authorizationCode?.issuerState)
        // No context covers /missing, so the JDK server answers 404; the client surfacing that as
        // ClientRequestException shows that 4xx answers fail the call.
        assertFailsWith<ClientRequestException> { runBlocking { service.doCredentialOfferRequest("$base/missing") } }
    }

    @Test
    fun fetchesIssuerMetadata() {
        // The body carries an unknown top-level key, so the metadata decoder has to ignore unknown
        // keys. Claim paths mix string and integer elements.
        serve("/.well-known/openid-credential-issuer", """{"credential_issuer":"$base","unknown":1,
            "credential_configurations_supported":{"pid":{"format":"dc+sd-jwt","vct":"pid",
              "credential_metadata":{"claims":[
                {"path":["given_name"],"display":[{"name":"Vorname","locale":"de"}],"mandatory":true},
                {"path":["address",0]}]}}}}""")
        // MetadataService comes from metadataModule() here, not from MetadataService.koinModule.
        val service = koin(metadataModule()).get<MetadataService>()

        val metadata = runBlocking { service.fetchCredentialIssuerMetadata(base) }

        // Path elements are JsonPrimitive, so the string "address" and the array index 0 compare
        // as JsonPrimitive("address") and JsonPrimitive(0).
        val claims = metadata.credentialConfigurationsSupported.getValue("pid").credentialMetadata!!.claims!!
        assertEquals(listOf(JsonPrimitive("given_name")), claims[0].path)
        assertEquals("Vorname", claims[0].display!!.single().name)
        assertEquals(true, claims[0].isMandatory)
        assertEquals(listOf(JsonPrimitive("address"), JsonPrimitive(0)), claims[1].path)
        // An absent mandatory key decodes to null, not false.
        assertNull(claims[1].isMandatory)
    }
}
