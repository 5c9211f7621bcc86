package ch.ubique.heidi.visualization.oca.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Specifying conformance, whether an attribute is mandatory or optional.
 */
@Serializable
enum class Conformance {
    /**
     * Encoded as "M" and "O"; any other string fails to decode.
     */
    @SerialName("M")
    MANDATORY,
    @SerialName("O")
    OPTIONAL
}
