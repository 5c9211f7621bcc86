package ch.ubique.heidi.visualization.oca.model.overlay

/**
 * An OCA overlay: it points at its capture base by digest and has a digest (SAID) of its own.
 */
interface Overlay {
    val captureBase: String
    val type: String
    val digest: String

    /**
     * A copy of this overlay with [digest] and [captureBase] replaced.
     */
    fun updateDigest(digest: String, captureBase: String): Overlay
}
