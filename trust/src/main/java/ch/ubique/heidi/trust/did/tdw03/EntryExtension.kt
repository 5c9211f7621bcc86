/*
 * Extension functions check a tdw03 DID log entry in four ways: its entry hash against the
 * previous entry's id, its SCID, its data-integrity proofs against allowed keys, and its update
 * keys against key hashes committed earlier. Each hash check builds an array from a replaced first
 * element plus rawValue elements 1 to 3. It then canonicalizes the array to JSON, takes a SHA-256
 * hash, wraps it as a multihash and compares the base58btc text. Proof checks run
 * verifyIntegrityProof, then verifyProof, then verifyDidDocSignature, which may be tried twice.
 */
package ch.ubique.heidi.trust.did.tdw03

import ch.ubique.heidi.trust.did.models.DataIntegrityProof
import ch.ubique.heidi.trust.did.models.DidLogEntry
import ch.ubique.heidi.trust.did.models.ResolveException
import ch.ubique.heidi.util.extensions.asObject
import ch.ubique.heidi.util.extensions.get
import ch.ubique.heidi.util.extensions.toCanonicalJson
import kotlinx.serialization.json.Json
import uniffi.heidi_crypto_rust.EdDsaPublicKey
import uniffi.heidi_crypto_rust.MultiHash
import uniffi.heidi_crypto_rust.sha256Rs
import uniffi.heidi_util_rust.Value

// 0x12 is the multihash code for SHA2-256
internal fun DidLogEntry.Tdw03.verifyEntryHash(previousEntryId: String): Boolean {
    val entryHash = MultiHash.fromBase58btc(versionId.entryHash)
    if (entryHash.code != 0x12uL) return false

    // Element 0 is replaced with previousEntryId, so the hash ties this entry to its predecessor,
    // while elements 1 to 3 are taken unchanged.
    val entry = Value.Array(
        listOf(
            Value.String(previousEntryId),
            rawValue[1],
            rawValue[2],
            rawValue[3],
        )
    )

    val hash = MultiHash.create(
        0x12uL,
        sha256Rs(entry.toCanonicalJson().encodeToByteArray())
    )
    // The base58btc strings are compared, not the bytes, so the stored text must match this
    // encoding exactly.
    return hash.toBase58btc() == versionId.entryHash
}

internal fun DidLogEntry.Tdw03.verifyIntegrityProof(keys: List<String>): Boolean {
    for ((proof, raw) in proofs) {
        // Each proof's keyId must appear verbatim in keys, and one unknown key fails the whole
        // entry. With no proofs the loop is skipped and true is returned.
        val key = keys.find { it == proof.keyId } ?: return false
        val publicKey = EdDsaPublicKey.fromMultibase(key) ?: return false
        val isValid = verifyProof(proof, raw, publicKey)
        if (!isValid) return false
    }
    return true
}

private fun DidLogEntry.Tdw03.verifyProof(
    proof: DataIntegrityProof,
    raw: Value,
    key: EdDsaPublicKey
): Boolean {
    if (proof.type != "DataIntegrityProof") return false
    if (proof.cryptosuite != "eddsa-jcs-2022") return false
    // The first attempt copies the document's @context into the proof config and the second leaves
    // it out; either one passing is enough.
    return verifyDidDocSignature(proof, raw, key) ||
            verifyDidDocSignature(proof, raw, key, addContext = false)
}

/**
 * Verify the DidLogEntry against a valid DataIntegrityProof.
 * @param proof The Proof to verify against.
 * @param raw The raw proof object.
 * @param key The public key to verify the signature.
 * @param addContext If true, the DID document's `@context` will be added to the proof object before verification. Set this to `false` from the caller side if verification fails.
 */
private fun DidLogEntry.Tdw03.verifyDidDocSignature(
    proof: DataIntegrityProof,
    raw: Value,
    key: EdDsaPublicKey,
    addContext: Boolean = true
): Boolean {
    val didDoc = rawValue[3]["value"]
    val rawObject = raw.asObject() ?: return false

    val proofConfig = Value.Object(
        rawObject.filterKeys { it != "proofValue" }
            .toMutableMap<String, Value>()
            .apply {
                // A null @context, or addContext set to false, leaves the proof config as the raw
                // proof minus proofValue.
                if (didDoc["@context"] !is Value.Null && addContext) put(
                    "@context",
                    didDoc["@context"]
                )
            }
    )
    val proofConfigHash = sha256Rs(proofConfig.toCanonicalJson().encodeToByteArray())
    val transformedDocumentHash = sha256Rs(didDoc.toCanonicalJson().encodeToByteArray())
    // The signed data is the 32-byte proof-config hash followed by the 32-byte document hash, 64
    // bytes in total.
    val hashData = proofConfigHash + transformedDocumentHash

    // Any exception thrown by verify counts as a failed signature.
    return runCatching {
        key.verify(hashData, proof.proofValue)
    }.getOrElse { false }
}

internal fun DidLogEntry.Tdw03.verifyScid(): Boolean {
    val scid = parameters.scid ?: return false
    val scidHash = MultiHash.fromBase58btc(scid)
    if (scidHash.code != 0x12uL) return false
    val value = Value.Array(
        listOf(
            Value.String("{SCID}"),
            rawValue[1],
            rawValue[2],
            rawValue[3],
        )
    )
    // Every occurrence of the SCID in the serialized JSON text becomes the placeholder, including
    // inside the DID document. The text is then reparsed so canonicalization works on the
    // substituted tree.
    val preliminaryEntryString = Json.encodeToString(Value.Array.serializer(), value)
        .replace(scid, "{SCID}")
    val preliminaryEntry = Json.decodeFromString(Value.serializer(), preliminaryEntryString)
    val hash = MultiHash.create(
        scidHash.code,
        sha256Rs(preliminaryEntry.toCanonicalJson().encodeToByteArray())
    )
    return hash.toBase58btc() == scid
}

internal fun DidLogEntry.Tdw03.verifyUpdateKeyHashes(nextKeyHashes: List<String>): Boolean {
    val nextKeyMultiHashes = nextKeyHashes.map {
        MultiHash.fromBase58btc(it)
    }
    // Only SHA2-256 key hashes are supported
    if (!nextKeyMultiHashes.all { it.code == 0x12uL }) {
        throw ResolveException("Unsupported Key Hash algorithm")
    }
    // Missing updateKeys passes trivially. Each key is hashed over the UTF-8 bytes of its string.
    val updateKeys = parameters.updateKeys ?: emptyList()
    for (key in updateKeys) {
        val keyHash = MultiHash.create(
            0x12uL,
            sha256Rs(key.encodeToByteArray())
        )
        // The comparison uses the original hash strings, not the decoded multihashes.
        if (!nextKeyHashes.contains(keyHash.toBase58btc())) {
            return false
        }
    }
    return true
}
