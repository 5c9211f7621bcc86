/*
 * Provides one shared Ktor HttpClient with response caching and JSON body conversion; its Json
 * comes from Koin, so the module from jsonModule must be loaded too.
 */
package ch.ubique.heidi.issuance.networking.di

import io.ktor.client.HttpClient
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.dsl.module

fun networkModule() = module {
    single<HttpClient> {
        HttpClient {
            // Responses with a status of 300 or above make the call throw, so callers handle
            // exceptions instead of checking status codes.
            expectSuccess = true

            install(HttpCache)

            install(ContentNegotiation) {
                json(get<Json>())
            }
        }
    }
}
