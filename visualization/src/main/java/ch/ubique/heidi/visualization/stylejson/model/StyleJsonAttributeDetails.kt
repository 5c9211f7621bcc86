package ch.ubique.heidi.visualization.stylejson.model

import kotlinx.serialization.Serializable

/**
 * How one attribute of the style json is shown: its field type.
 */
@Serializable
internal data class StyleJsonAttributeDetails(
	val type: StyleJsonFieldType,
)
