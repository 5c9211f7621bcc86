package ch.ubique.heidi.visualization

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

        val filled = template.interpolate { values[it] }

        assertEquals(true, filled.contains("\"cardColor\":\"{{color}}\""))
        val schema = Json.decodeFromString(StyleJsonSchema.serializer(), filled)
        assertEquals("pid", schema.metadata.credentialIdentifier)
        assertEquals(StyleJsonTextShade.LIGHT, schema.metadata.textColor)
        assertEquals(StyleJsonFieldType.DATEOFBIRTH, schema.attributes.getValue("birth").type)
        assertEquals(StyleJson.StyleOverlay.OverlayPosition.TOP_LEFT, schema.style.overlays.single().position)
    }
}
