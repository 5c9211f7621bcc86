/*
 * Text shade read from style JSON as "light" or "dark", mapped one-to-one onto the content model's
 * TextShade.
 */
package ch.ubique.heidi.visualization.stylejson.model

import ch.ubique.heidi.visualization.oca.model.content.TextShade
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StyleJsonTextShade {

    @SerialName("light")
    LIGHT,
    @SerialName("dark")
    DARK;

    /**
     * This when has no else branch, so a new constant will not compile until it is mapped here.
     */
    fun toTextShade() = when (this) {
        LIGHT -> TextShade.LIGHT
        DARK -> TextShade.DARK
    }
}
