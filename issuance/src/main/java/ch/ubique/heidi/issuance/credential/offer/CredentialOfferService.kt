/*
 * Fetches a credential offer with a GET request through the injected Ktor HttpClient and
 * deserializes the response body into CredentialOfferParameters; a Koin module provides the
 * service.
 */
package ch.ubique.heidi.issuance.credential.offer

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.decodeURLPart
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

class CredentialOfferService(private val httpClient: HttpClient) {

  suspend fun doCredentialOfferRequest(offerUrl: String): CredentialOfferParameters {
    // The offer URL is percent-decoded before the request, so an encoded URL is sent in its plain
    // form.
    val urlString = offerUrl.decodeURLPart()
    val credentialOfferResponse =
      httpClient
        .prepareRequest {
          url(urlString)
          method = HttpMethod.Get
        }
        .execute()

    return credentialOfferResponse.body<CredentialOfferParameters>()
  }

  companion object {
    /**
     * factoryOf creates a new service instance for each injection.
     */
    val koinModule = module { factoryOf(::CredentialOfferService) }
  }
}
