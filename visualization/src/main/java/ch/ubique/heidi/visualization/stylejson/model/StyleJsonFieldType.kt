package ch.ubique.heidi.visualization.stylejson.model

import kotlinx.serialization.Serializable

/**
 * JSON values must match these constant names exactly; renaming a constant breaks decoding.
 */
@Serializable
/**
 * Represents the types that are supported in the style json
 */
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
