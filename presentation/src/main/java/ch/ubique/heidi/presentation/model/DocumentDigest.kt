/*
 * Describes one document digest for JSON through kotlinx.serialization: a label, a hash with its
 * algorithm OID, a document location with its method, and DTBS/R data with its own hash algorithm
 * OID.
 */
package ch.ubique.heidi.presentation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * SerialName fixes the JSON keys of the two location fields, while JsonNames lets the DTBS fields
 * decode from either listed alternative key as well as their property names.
 */
@Serializable
public data class DocumentDigest(
    val label: String?,
    val hash: String?,
    val hashAlgorithmOID: String?,
    @SerialName("documentLocations_uri") val documentLocationsUri: String?,
    @SerialName("documentLocation_method") val documentLocationMethod: DocumentLocationMethod?,
    @JsonNames("DTBS/R", "dtbsr") val dtbs: String?,
    @JsonNames("DTBS/RHashAlgorithmOID", "dtbsrHashAlgorithmOID") val dtbsHashAlgorithmOid: String?,
)
