package ch.ubique.heidi.trust.did.tdw03

import ch.ubique.heidi.trust.did.models.DataIntegrityProof
import ch.ubique.heidi.trust.did.models.DidLogEntry
import ch.ubique.heidi.trust.did.models.ResolveException
import ch.ubique.heidi.util.extensions.get
import kotlinx.serialization.json.Json
import uniffi.heidi_util_rust.Value

/**
 * Resolves a did:tdw 0.3 DID log (JSON lines) after checking every entry.
 */
object DidTdw03Resolver {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Returns the DID document of the log's last entry. The first entry must carry a valid SCID;
     * every entry's hash must chain to the one before, it must have proofs, and they must verify
     * with the update keys in force before it (the first entry's own), and changed update keys must
     * match the hashes committed to earlier. Throws ResolveException when a check fails.
     */
    fun resolve(didLog: String): Value {
        val entries = didLog.lines().filter { it.isNotBlank() }.map { parse(it) }
        val first = entries.firstOrNull() ?: throw ResolveException("Empty DID log")
        if (!first.verifyScid()) throw ResolveException("Invalid SCID")

        var previousId = first.parameters.scid!!
        var updateKeys = first.parameters.updateKeys ?: throw ResolveException("No update keys")
        var nextKeyHashes: List<String>? = null
        for (entry in entries) {
            val version = entry.versionId.number
            if (!entry.verifyEntryHash(previousId)) throw ResolveException("Invalid entry hash of version $version")
            if (entry.proofs.isEmpty()) throw ResolveException("No proof of version $version")
            if (!entry.verifyIntegrityProof(updateKeys)) throw ResolveException("Invalid proof of version $version")
            if (nextKeyHashes != null && !entry.verifyUpdateKeyHashes(nextKeyHashes)) {
                throw ResolveException("Update keys of version $version were not committed to")
            }
            entry.parameters.updateKeys?.let { updateKeys = it }
            entry.parameters.nextKeyHashes?.let { nextKeyHashes = it }
            previousId = (entry.rawValue[0] as Value.String).v1
        }
        return entries.last().rawValue[3]["value"]
    }

    private fun parse(line: String): DidLogEntry.Tdw03 {
        val raw = (json.decodeFromString(Value.serializer(), line) as? Value.Array)?.v1
        if (raw == null || raw.size != 5) throw ResolveException("Not a did:tdw 0.3 log entry")
        val versionId = (raw[0] as? Value.String)?.v1 ?: throw ResolveException("No versionId")
        val number = versionId.substringBefore('-').toIntOrNull() ?: throw ResolveException("Invalid versionId")
        val parameters = raw[2]
        val proofs = (raw[4] as? Value.Array)?.v1.orEmpty().map { proof ->
            json.decodeFromString(DataIntegrityProof.serializer(), json.encodeToString(Value.serializer(), proof)) to proof
        }
        return DidLogEntry.Tdw03(
            versionId = DidLogEntry.Tdw03.VersionId(number, versionId.substringAfter('-')),
            parameters = DidLogEntry.Tdw03.Parameters(
                scid = (parameters["scid"] as? Value.String)?.v1,
                updateKeys = parameters["updateKeys"].strings(),
                nextKeyHashes = parameters["nextKeyHashes"].strings(),
            ),
            proofs = proofs,
            rawValue = raw,
        )
    }

    private fun Value.strings(): List<String>? = (this as? Value.Array)?.v1?.map { (it as Value.String).v1 }
}
