/*
 * Contract for overlays that report which attribute names they present.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.presentation

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay

interface PresentationOverlay : Overlay {
    fun presentsAttributes(): List<String>
}
