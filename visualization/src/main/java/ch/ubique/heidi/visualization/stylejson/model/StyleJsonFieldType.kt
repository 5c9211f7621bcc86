package ch.ubique.heidi.visualization.stylejson.model

import kotlinx.serialization.Serializable

/**
 * Represents the types that are supported in the style json
 *
 * JSON values must match these constant names exactly; renaming a constant breaks decoding.
 */
@Serializable
internal enum class StyleJsonFieldType {
	STRING,
	NUMBER,
	BOOLEAN,
	DATE,
	TIME,
	DATETIME,
	LOCATION,
	DATEOFBIRTH,
	IMAGE,
	OTHER,
}
