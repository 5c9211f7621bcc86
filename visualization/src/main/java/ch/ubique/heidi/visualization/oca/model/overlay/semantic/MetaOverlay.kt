/*
 * Models one serializable meta overlay: optional name, description and issuer text in one
 * language, tied to a capture base. updateDigest produces digest-bound copies, and locale matching
 * defers to Localized.
 */
package ch.ubique.heidi.visualization.oca.model.overlay.semantic

import ch.ubique.heidi.visualization.oca.model.overlay.Localized
import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * captureBase and language have no defaults, so decoding JSON that lacks either key fails.
 */
@Serializable
data class MetaOverlay(
    @SerialName("name")
    val name: String? = null,
    @SerialName("description")
    val description: String? = null,
    /**
     * Also read from the alternative keys `issuer` and `issuer_name`.
     */
    @JsonNames("issuer", "issuer_name")
    val issuerName: String? = null,
    @SerialName("capture_base")
    override val captureBase: String,
    @SerialName("type")
    override val type: String = "spec/overlays/meta/1.0",
    @SerialName("language")
    override val language: String,
    @SerialName("digest")
    override val digest: String = "############################################",
)  : SemanticOverlay, Localized {
    override fun updateDigest(digest: String, captureBase: String): Overlay {
        // Returns a new copy, leaving this instance unchanged; all other fields keep their values.
        return this.copy(digest = digest, captureBase = captureBase)
    }

    override fun matches(userLocale: String): Boolean {
        // Explicitly selects the Localized implementation of matches for locale checks.
        return super<Localized>.matches(userLocale)
    }
}
