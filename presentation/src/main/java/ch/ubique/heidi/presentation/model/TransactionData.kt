/*
 * Describes one transaction-data entry for kotlinx.serialization, where only type is required and
 * every other field may be null.
 */
package ch.ubique.heidi.presentation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName keeps the QC_ wire keys while the properties use camel case.
 */
@Serializable
data class TransactionData(
    val type: String,
    val signatureQualifier: String?,
    val credentialID: String?,
    val documentDigests: List<DocumentDigest>?,
    val processID: String?,
    val QC_terms_conditions_uri: String?,
    @SerialName("QC_hash")
    val qcHash: String?,
    @SerialName("QC_hashAlgorithmOID")
    val qcHashAlgorithmOid: String?
)
