/*
 * Serializable card overlay pairing its content with a position type from the style JSON model.
 */
package ch.ubique.heidi.visualization.layout

import ch.ubique.heidi.visualization.stylejson.model.StyleJson
import kotlinx.serialization.Serializable

@Serializable
public data class LayoutCardOverlay(
    val content: LayoutCardOverlayContent,
    val position: StyleJson.StyleOverlay.OverlayPosition,
)
