/*
 * Models an entry value as either a reference string or a predefined string-to-string mapping.
 */
package ch.ubique.heidi.visualization.oca.model.content

import ch.ubique.heidi.visualization.oca.serialization.EntryValueSerializer
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding of any EntryValue go through EntryValueSerializer.
 */
@Serializable(with = EntryValueSerializer::class)
sealed interface EntryValue {
	@Serializable
	data class Reference(val reference: String) : EntryValue

	@Serializable
	data class Predefined(val mapping: Map<String, String>) : EntryValue
}
