/*
 * Registers one shared Json configuration in Koin that encodes default values, leaves null
 * properties out of the output, and tolerates unknown keys.
 */
package ch.ubique.heidi.issuance.networking.di

import kotlinx.serialization.json.Json
import org.koin.dsl.module

fun jsonModule() = module {
    single {
        Json {
            encodeDefaults = true
            explicitNulls = false
            ignoreUnknownKeys = true
        }
    }
}
