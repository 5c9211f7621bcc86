/*
 * Reads overlays of mixed kinds from one JSON list. The content of each object's "type" decides
 * which concrete overlay serializer decodes it. No separate discriminator is needed, because the
 * type string is part of each overlay's own data. An unknown or missing type fails the whole
 * decode.
 */
package ch.ubique.heidi.visualization.oca.serialization

import ch.ubique.heidi.visualization.oca.model.overlay.Overlay
import ch.ubique.heidi.visualization.oca.model.overlay.input.CardinalityOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.input.ConditionalOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.input.EntryCodeOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.input.EntryOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.input.UnitOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.presentation.SensitiveOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.semantic.FormatOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.semantic.MetaOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.semantic.StandardOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.transformation.EntryCodeMappingOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.transformation.SubsetOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.transformation.UnitMappingOverlay
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Picks the overlay class by the overlay's "type" ("spec/overlays/<name>/<version>"); a unit
 * overlay with a "code_table" is a UnitMappingOverlay. Overlays are written without a type tag.
 */
object OverlaySerializer : JsonContentPolymorphicSerializer<Overlay>(Overlay::class) {
    /**
     * This is called once per element before decoding, and it returns the serializer for the
     * concrete class instead of decoding anything itself.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Overlay> {
        // jsonObject throws IllegalArgumentException when the element is not an object. A missing
        // "type" gives null, which matches no branch and reaches the else branch.
        val type = element.jsonObject["type"]?.jsonPrimitive?.content
        // The name is the segment after "spec/overlays/", so "spec/overlays/entry_code/1.0" gives
        // "entry_code". substringAfter returns the whole string when the prefix is missing, so
        // "spec/capture_base/1.0" gives "spec" and is rejected.
        return when (type?.substringAfter("spec/overlays/")?.substringBefore('/')) {
            "meta" -> MetaOverlay.serializer()
            "format" -> FormatOverlay.serializer()
            "standard" -> StandardOverlay.serializer()
            "sensitive" -> SensitiveOverlay.serializer()
            "conditional" -> ConditionalOverlay.serializer()
            "cardinality" -> CardinalityOverlay.serializer()
            "entry_code" -> EntryCodeOverlay.serializer()
            "entry" -> EntryOverlay.serializer()
            "unit" -> if ((element as JsonObject).containsKey("code_table")) UnitMappingOverlay.serializer() else UnitOverlay.serializer()
            "subset" -> SubsetOverlay.serializer()
            "entry_code_mapping" -> EntryCodeMappingOverlay.serializer()
            else -> throw SerializationException("Unknown overlay type $type")
        }
    }
}
