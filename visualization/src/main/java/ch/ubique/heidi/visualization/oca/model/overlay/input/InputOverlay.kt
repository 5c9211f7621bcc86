/*
 * Sealed marker for input overlays; implementations must share this module and package.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.input

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay

sealed interface InputOverlay : Overlay
