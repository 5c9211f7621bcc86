package ch.ubique.heidi.visualization.stylejson.model

import kotlinx.serialization.Serializable

/**
 * Each JSON object key becomes a map key, pointing to that attribute's details.
 */
@Serializable
/**
 * Represents the attributes section of the style json
 */
internal data class StyleJsonAttributes(val attributes: Map<String, StyleJsonAttributeDetails>)
