/*
 * Command-line demo: it fetches a credential offer through Koin-provided services and prints it,
 * decodes a hex CBOR argument into JSON, and reports whether an OCA bundle file passes its
 * integrity check.
 */
package ch.ubique.heidi.example

import ch.ubique.heidi.issuance.credential.offer.CredentialOfferService
import ch.ubique.heidi.issuance.networking.di.jsonModule
import ch.ubique.heidi.issuance.networking.di.networkModule
import ch.ubique.heidi.visualization.extensions.verifyIntegrity
import ch.ubique.heidi.visualization.oca.model.OcaBundleJson
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.koin.dsl.koinApplication
import uniffi.heidi_util_rust.Value
import uniffi.heidi_util_rust.decodeCbor

/**
 * Usage: <credential offer URL> <CBOR as hex> <OCA bundle file>
 */
fun main(args: Array<String>) {
    // Array destructuring needs at least three arguments, and fewer throw
    // ArrayIndexOutOfBoundsException; any extra arguments are ignored.
    val (offerUrl, cborHex, bundlePath) = args
    val koin = koinApplication { modules(jsonModule(), networkModule(), CredentialOfferService.koinModule) }.koin

    val offer = runBlocking { koin.get<CredentialOfferService>().doCredentialOfferRequest(offerUrl) }
    println("issuer: ${offer.credentialIssuer}")
    println("configurations: ${offer.credentialConfigurationIds.joinToString()}")

    // Each two hex digits make one byte, so "a1ff" gives 0xA1 and 0xFF (-1 as a Byte); an
    // odd-length string leaves a one-digit last chunk.
    val cbor = cborHex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    println("cbor: ${Json.encodeToString(Value.serializer(), decodeCbor(cbor))}")

    val bundle = koin.get<Json>().decodeFromString(OcaBundleJson.serializer(), File(bundlePath).readText())
    println("bundle verifies: ${bundle.verifyIntegrity()}")
}
