package ch.ubique.heidi.visualization.stylejson.model

import kotlinx.serialization.Serializable

/**
 * The style section of the style json: overlays placed on the card.
 */
@Serializable
public data class StyleJson(
    val overlays: List<StyleOverlay> = emptyList(),
) {
    @Serializable
    public data class StyleOverlay(
        val position: OverlayPosition,
    ) {
        /** The card corner an overlay sits in. */
        @Serializable
        public enum class OverlayPosition {
            TOP_LEFT,
            TOP_RIGHT,
            BOTTOM_LEFT,
            BOTTOM_RIGHT,
        }
    }
}
