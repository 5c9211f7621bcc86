package ch.ubique.heidi.issuance.metadata

import ch.ubique.heidi.issuance.metadata.data.CredentialIssuerMetadata
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal class MetadataService(private val httpClient: HttpClient) {

  suspend fun fetchCredentialIssuerMetadata(credentialIssuer: String): CredentialIssuerMetadata {
    // The metadata lives at a well-known path below the issuer identifier.
    val response =
      httpClient
        .prepareRequest {
          url("${credentialIssuer.trimEnd('/')}/.well-known/openid-credential-issuer")
          method = HttpMethod.Get
        }
        .execute()

    return response.body<CredentialIssuerMetadata>()
  }

  companion object {
    /**
     * Factory binding: every injection gets a new service instance.
     */
    val koinModule = module { factoryOf(::MetadataService) }
  }
}
