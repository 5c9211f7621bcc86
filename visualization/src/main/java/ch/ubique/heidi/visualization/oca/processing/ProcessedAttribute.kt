/*
 * Bundles one attribute's name, type and possibly null value with optional display label,
 * information, standard and unit text, plus two flags that default to false.
 */
package ch.ubique.heidi.visualization.oca.processing

import ch.ubique.heidi.visualization.oca.model.content.AttributeType

data class ProcessedAttribute(
    val attributeName: String,
    val attributeType: AttributeType,
    val attributeValue: AttributeValue<*>?,
    val label: String? = null,
    val information: String? = null,
    val standard: String? = null,
    val unit: String? = null,
    val isFlagged: Boolean = false,
    val isMandatory: Boolean = false
)
