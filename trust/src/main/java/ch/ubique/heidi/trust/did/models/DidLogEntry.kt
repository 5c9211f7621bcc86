package ch.ubique.heidi.trust.did.models

import uniffi.heidi_util_rust.Value

/**
 * One line of a DID log.
 */
sealed class DidLogEntry {
    /**
     * A did:tdw 0.3 log line: [versionId, versionTime, parameters, {"value": didDoc}, [proofs]].
     * rawValue holds the line's five elements as read.
     */
    data class Tdw03(
        val versionId: VersionId,
        val parameters: Parameters,
        val proofs: List<Pair<DataIntegrityProof, Value>>,
        val rawValue: List<Value>,
    ) : DidLogEntry() {
        /** "<number>-<entryHash>". */
        data class VersionId(val number: Int, val entryHash: String)

        /** The parameters this entry sets; absent ones stay as earlier entries set them. */
        data class Parameters(
            val scid: String? = null,
            val updateKeys: List<String>? = null,
            val nextKeyHashes: List<String>? = null,
        )
    }
}
