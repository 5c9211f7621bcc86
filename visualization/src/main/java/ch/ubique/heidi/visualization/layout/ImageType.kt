/*
 * Serializable set of three image kinds, encoded by constant name.
 */
package ch.ubique.heidi.visualization.layout

import kotlinx.serialization.Serializable

@Serializable
public enum class ImageType {
    Regular,

    Logo,

    Icon
}
