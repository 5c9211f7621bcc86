package ch.ubique.heidi.visualization.stylejson.model

import kotlinx.serialization.Serializable

/**
 * Represents the metadata section of the style json
 *
 * No field has a default, so decoding fails when any key is missing.
 */
@Serializable
internal data class StyleJsonMetadata(
	val credentialIdentifier: String,
	val version: String,
	val published: Boolean,
	val textColor: StyleJsonTextShade,
	val cardColor: String
)
