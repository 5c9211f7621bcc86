/*
 * Holds a per-attribute cardinality map for one capture base and supports copying it with a new
 * digest and capture base.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.input

import ch.ubique.heidi.visualization.oca.model.content.Cardinality
import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import ch.ubique.heidi.visualization.oca.serialization.CardinalitySerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class CardinalityOverlay(
	@JsonNames("attribute_cardinality", "attr_cardinality")
	val attributeCardinality: Map<String, @Serializable(with = CardinalitySerializer::class) Cardinality>,
	@SerialName("capture_base")
	override val captureBase: String,
	@SerialName("type")
	override val type: String = "spec/overlays/cardinality/1.0",
	@SerialName("digest")
	override val digest: String = "############################################"
) : InputOverlay {
	/**
	 * Returns a new copy, leaving this instance, the cardinality map and the type unchanged.
	 */
	override fun updateDigest(digest: String, captureBase: String): Overlay {
		return this.copy(
			digest = digest,
			captureBase = captureBase
		)
	}
}
