package ch.ubique.heidi.visualization.oca.processing

/**
 * The value of a processed attribute.
 */
data class AttributeValue<T>(val value: T)
