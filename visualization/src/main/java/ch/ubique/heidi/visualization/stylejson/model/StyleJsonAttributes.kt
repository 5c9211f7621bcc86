package ch.ubique.heidi.visualization.stylejson.model

import kotlinx.serialization.Serializable

/**
 * Represents the attributes section of the style json
 *
 * Each JSON object key becomes a map key, pointing to that attribute's details.
 */
@Serializable
internal data class StyleJsonAttributes(val attributes: Map<String, StyleJsonAttributeDetails>)
