/*
 * Lists the two content encodings, which are serialized by their lowercase wire names rather than
 * their constant names.
 */
package ch.ubique.heidi.visualization.oca.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class Encoding {
    @SerialName("utf-8")
    UTF_8,

    @SerialName("base64") BASE_64
}
