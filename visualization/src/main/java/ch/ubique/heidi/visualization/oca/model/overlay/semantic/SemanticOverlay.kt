/*
 * Marker interface grouping semantic overlays under Overlay, adding no members.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.semantic

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay

interface SemanticOverlay: Overlay
