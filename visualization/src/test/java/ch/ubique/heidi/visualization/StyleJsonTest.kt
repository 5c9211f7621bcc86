/*
 * Tests that StyleJsonTemplate interpolation replaces placeholders from a lookup function and that
 * the result decodes into a StyleJsonSchema with its enum fields mapped. It also checks that image
 * overlay content survives a JSON encode and decode round trip. Each test builds its input inline
 * and shares no state with the others.
 */
package ch.ubique.heidi.visualization

import ch.ubique.heidi.visualization.layout.ImageType
import ch.ubique.heidi.visualization.layout.LayoutCardImage
import ch.ubique.heidi.visualization.layout.LayoutCardOverlayContent
import ch.ubique.heidi.visualization.stylejson.model.StyleJson
import ch.ubique.heidi.visualization.stylejson.model.StyleJsonFieldType
import ch.ubique.heidi.visualization.stylejson.model.StyleJsonSchema
import ch.ubique.heidi.visualization.stylejson.model.StyleJsonTextShade
import ch.ubique.heidi.visualization.stylejson.template.StyleJsonTemplate
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.serialization.json.Json

class StyleJsonTest {
    @Test
    fun filledTemplateDecodes() {
        val template = StyleJsonTemplate("""{"metadata":{"credentialIdentifier":"{{id}}","version":"1","published":true,
            "textColor":"{{ shade }}","cardColor":"{{color}}"},
            "attributes":{"birth":{"type":"DATEOFBIRTH"}},"style":{"overlays":[{"position":"TOP_LEFT"}]}}""")
        val values = mapOf("id" to "pid", "shade" to "light")

        // The lookup returns null for "color" because that key is missing from values, and the
        // next assertion expects that placeholder to stay verbatim.
        val filled = template.interpolate { values[it] }

        assertEquals(true, filled.contains("\"cardColor\":\"{{color}}\""))
        val schema = Json.decodeFromString(StyleJsonSchema.serializer(), filled)
        assertEquals("pid", schema.metadata.credentialIdentifier)
        // This only holds if "{{ shade }}", with spaces inside the braces, resolves through the
        // key "shade" to "light".
        assertEquals(StyleJsonTextShade.LIGHT, schema.metadata.textColor)
        assertEquals(StyleJsonFieldType.DATEOFBIRTH, schema.attributes.getValue("birth").type)
        assertEquals(StyleJson.StyleOverlay.OverlayPosition.TOP_LEFT, schema.style.overlays.single().position)
    }

    @Test
    fun compactTemplateFillsEachPlaceholder() {
        val template = StyleJsonTemplate("""{"credentialIdentifier":"{{id}}","cardColor":"{{color}}"}""")
        val values = mapOf("id" to "pid", "color" to "#FF0000")
        // Both keys are present, so every placeholder is replaced and the rest of the string is
        // unchanged.
        assertEquals("""{"credentialIdentifier":"pid","cardColor":"#FF0000"}""", template.interpolate { values[it] })
    }

    @Test
    fun imageOverlaysRoundTrip() {
        // Covers one of each image variant, a URL and a two-byte Base64 payload.
        for (image in listOf(LayoutCardImage.Url("https://x/logo.png"), LayoutCardImage.Base64(byteArrayOf(1, 2)))) {
            val json = Json.encodeToString(LayoutCardOverlayContent.serializer(), LayoutCardOverlayContent.Image(image, ImageType.Logo))
            val decoded = Json.decodeFromString(LayoutCardOverlayContent.serializer(), json)
            // Comparing the re-encoded strings checks the round trip without relying on how the
            // decoded objects implement equality.
            assertEquals(json, Json.encodeToString(LayoutCardOverlayContent.serializer(), decoded))
        }
    }
}
