package ch.ubique.heidi.visualization.oca.model.overlay.transformation

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay

/**
 * Marker type grouping transformation overlays; it adds nothing beyond `Overlay`.
 */
interface TransformationOverlay : Overlay
