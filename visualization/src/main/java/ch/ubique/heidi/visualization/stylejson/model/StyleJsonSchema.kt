/*
 * Serializable root of a style JSON document, holding metadata, attribute details keyed by string,
 * and the style.
 */
package ch.ubique.heidi.visualization.stylejson.model

import kotlinx.serialization.Serializable

@Serializable
internal data class StyleJsonSchema(
    val metadata: StyleJsonMetadata,
    val attributes: Map<String, StyleJsonAttributeDetails>,
    val style: StyleJson,
)
