/*
 * Serializable content for a layout card overlay, which is either plain text or an image paired
 * with its ImageType.
 */
package ch.ubique.heidi.visualization.layout

import kotlinx.serialization.Serializable

@Serializable
sealed interface LayoutCardOverlayContent {

    @Serializable data class Text(
        val text: String
    ) : LayoutCardOverlayContent

    @Serializable data class Image(
        val image: LayoutCardImage,
        val imageType: ImageType
    ) : LayoutCardOverlayContent

}
