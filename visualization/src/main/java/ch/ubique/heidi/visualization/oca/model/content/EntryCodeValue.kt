/*
 * Models an entry code value as either one reference string or a list of predefined keys,
 * serialized through EntryCodeValueSerializer instead of the generated sealed-class serializer.
 */
package ch.ubique.heidi.visualization.oca.model.content

import ch.ubique.heidi.visualization.oca.serialization.EntryCodeValueSerializer
import kotlinx.serialization.Serializable

@Serializable(EntryCodeValueSerializer::class)
internal sealed interface EntryCodeValue {
    @Serializable
    data class Reference(val reference: String) : EntryCodeValue

    @Serializable
    data class Predefined(val keys: List<String>) : EntryCodeValue
}
