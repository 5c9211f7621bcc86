package ch.ubique.heidi.visualization.oca.model.content

import ch.ubique.heidi.visualization.oca.serialization.CardinalitySerializer
import kotlinx.serialization.Serializable

/**
 * Describing cardinality, that is how many values the attribute is allowed to hold.
 */
@Serializable(CardinalitySerializer::class)
sealed interface Cardinality {

    /**
     * Exactly [entries] values.
     */
    @Serializable
    data class Exactly(val entries: Int): Cardinality

    /**
     * From zero to [entries] values.
     */
    @Serializable
    data class AtMost(val entries: Int): Cardinality

    /**
     * At least [entries] values.
     */
    @Serializable
    data class AtLeast(val entries: Int): Cardinality

    /**
     * Between [min] and [max] values.
     */
    @Serializable
    data class Between(val min: Int, val max: Int): Cardinality
}
