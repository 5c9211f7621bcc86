package ch.ubique.heidi.visualization.oca.model.content

import ch.ubique.heidi.visualization.oca.serialization.AttributeTypeSerializer
import kotlinx.serialization.Serializable

/**
 * The type of a capture base attribute, written as its name ("Text", "Array[Numeric]").
 */
@Serializable(with = AttributeTypeSerializer::class)
sealed class AttributeType {
    data object Numeric : AttributeType()
    data object Text : AttributeType()
    data object Reference : AttributeType()
    data object Boolean : AttributeType()
    data object DateTime : AttributeType()
    data object Binary : AttributeType()
    data object Unknown : AttributeType()

    /** An array of [contentType] values. */
    data class Array(val contentType: AttributeType) : AttributeType()
}
