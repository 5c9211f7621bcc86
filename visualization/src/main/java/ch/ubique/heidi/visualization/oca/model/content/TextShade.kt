/*
 * Maps the lowercase serialized names light and dark to white and black hex colors.
 */
package ch.ubique.heidi.visualization.oca.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The text shade. */
@Serializable
enum class TextShade(val colorHex: String) {
	@SerialName("light")
	LIGHT("#FFFFFF"),

	@SerialName("dark")
	DARK("#000000"),
}
