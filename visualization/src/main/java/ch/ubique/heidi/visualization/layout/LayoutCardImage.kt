/*
 * Sealed, serializable card image: either embedded bytes or a URL string.
 */
package ch.ubique.heidi.visualization.layout

import kotlinx.serialization.Serializable

@Serializable
public sealed interface LayoutCardImage {

    @Serializable
    public data class Base64(val image: ByteArray) : LayoutCardImage

    @Serializable
    public data class Url(val url: String) : LayoutCardImage
}
