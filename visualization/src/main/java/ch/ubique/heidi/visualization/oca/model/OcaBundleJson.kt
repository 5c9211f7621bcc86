package ch.ubique.heidi.visualization.oca.model

import ch.ubique.heidi.visualization.oca.model.content.AttributeType
import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import ch.ubique.heidi.visualization.oca.serialization.OverlaySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An OCA bundle: a capture base and the overlays that point at it.
 */
@Serializable
public data class OcaBundleJson(
    @SerialName("capture_base") val captureBase: CaptureBase,
    @SerialName("overlays") val overlays: List<@Serializable(with = OverlaySerializer::class) Overlay>,
)

/**
 * The attributes of an OCA schema, with their types, and those flagged as sensitive.
 */
@Serializable
public data class CaptureBase(
    @SerialName("type") val type: String = "spec/capture_base/1.0",
    @SerialName("digest") val digest: String = "############################################",
    @SerialName("attributes") val attributes: Map<String, AttributeType>,
    @SerialName("flagged_attributes") val flaggedAttributes: List<String> = emptyList(),
)
