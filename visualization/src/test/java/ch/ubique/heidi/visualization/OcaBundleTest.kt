/*
 * Decodes one bundle with six overlay kinds from inline JSON and tests two things. First, the
 * SAIDs computed over it must verify and must stop verifying after any change. Second, each
 * overlay must read its own content format. The digests in the JSON are empty, and calculateSaids
 * fills them in.
 */
package ch.ubique.heidi.visualization

import ch.ubique.heidi.visualization.extensions.calculateSaids
import ch.ubique.heidi.visualization.extensions.getBundleHash
import ch.ubique.heidi.visualization.extensions.verifyIntegrity
import ch.ubique.heidi.visualization.oca.model.OcaBundleJson
import ch.ubique.heidi.visualization.oca.model.content.AttributeType
import ch.ubique.heidi.visualization.oca.model.content.Cardinality
import ch.ubique.heidi.visualization.oca.model.content.EntryCodeValue
import ch.ubique.heidi.visualization.oca.model.content.EntryValue
import ch.ubique.heidi.visualization.oca.model.overlay.input.CardinalityOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.input.EntryCodeOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.input.EntryOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.semantic.FormatOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.semantic.MetaOverlay
import ch.ubique.heidi.visualization.oca.model.overlay.transformation.UnitMappingOverlay
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue
import kotlinx.serialization.json.Json

class OcaBundleTest {
    /**
     * Keys with no matching property in the model classes are skipped instead of failing the
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The unit overlay carries a "code_table", so OverlaySerializer reads it as a
     * UnitMappingOverlay. The entry-code and entry overlays mix structured values with string
     * References.
     */
    private val bundleJson = """{
        "capture_base": {"type": "spec/capture_base/1.0", "digest": "", "flagged_attributes": ["name"],
          "attributes": {"name": "Text", "age": "Numeric", "titles": "Array[Text]", "scores": "Array[Numeric]"}},
        "overlays": [
          {"type": "spec/overlays/meta/1.0", "capture_base": "", "digest": "", "language": "de-CH", "name": "Ausweis"},
          {"type": "spec/overlays/format/1.0", "capture_base": "", "digest": "", "attribute_formats": {"age": "integer"}},
          {"type": "spec/overlays/entry_code/1.0", "capture_base": "", "digest": "",
            "attribute_entry_codes": {"titles": ["dr", "prof"], "name": "EReferencedOverlayDigest"}},
          {"type": "spec/overlays/entry/1.0", "capture_base": "", "digest": "", "language": "de",
            "attribute_entries": {"titles": {"dr": "Doktor", "prof": "Professor"}, "name": "EReferencedOverlayDigest"}},
          {"type": "spec/overlays/cardinality/1.0", "capture_base": "", "digest": "",
            "attribute_cardinality": {"name": "2", "age": "-3", "titles": "1-", "scores": "2-5"}},
          {"type": "spec/overlays/unit/1.0", "capture_base": "", "digest": "", "metric_system": "SI",
            "code_table": "E_code_table", "attribute_units": {"age": "a"}}
        ]}"""

    /**
     * Each call decodes afresh, so a second calculateSaids starts from the same empty digests.
     */
    private fun bundle() = json.decodeFromString(OcaBundleJson.serializer(), bundleJson)

    @Test
    fun calculatedSaidsVerify() {
        val bundle = bundle().calculateSaids()

        assertTrue(bundle.verifyIntegrity())
        // 0x00 plus a 32-byte hash is 33 bytes, which is 44 base64 characters. The first character
        // is replaced by the code, and "I" is the default SHA2-256 code.
        assertTrue(bundle.captureBase.digest.startsWith("I") && bundle.captureBase.digest.length == 44)
        // Every overlay must point at the capture base through the newly computed digest.
        assertTrue(bundle.overlays.all { it.captureBase == bundle.captureBase.digest })

        // Changing an attribute type without recomputing leaves the stored capture base digest
        // stale, so verification must fail.
        val changedAttribute = bundle.copy(captureBase = bundle.captureBase.copy(
            attributes = bundle.captureBase.attributes + ("age" to AttributeType.Text)))
        assertFalse(changedAttribute.verifyIntegrity())
        // The same must hold for an overlay's content: a changed format with its old digest does
        // not verify.
        val changedOverlay = bundle.copy(overlays = bundle.overlays.map {
            if (it is FormatOverlay) it.copy(attributeFormats = mapOf("age" to "decimal")) else it
        })
        assertFalse(changedOverlay.verifyIntegrity())

        // The bundle hash must change with overlay content, yet recomputing from a fresh decode
        // must give the same hash.
        assertNotEquals(bundle.getBundleHash(), changedOverlay.getBundleHash())
        assertEquals(bundle.getBundleHash(), bundle().calculateSaids().getBundleHash())
    }

    @Test
    fun overlaysReadTheirContent() {
        val bundle = bundle()
        // associateBy keeps one overlay per class; the six overlays here are all different
        // classes, so none is lost.
        val overlays = bundle.overlays.associateBy { it::class }

        // "Array[Numeric]" is parsed into a nested Array type, not kept as text.
        assertEquals(AttributeType.Array(AttributeType.Numeric), bundle.captureBase.attributes["scores"])
        // The meta overlay's language is "de-CH"; "de" must match it and "fr" must not, since the
        // region is ignored.
        assertTrue((overlays[MetaOverlay::class] as MetaOverlay).matches("de"))
        assertFalse((overlays[MetaOverlay::class] as MetaOverlay).matches("fr"))
        val codes = (overlays[EntryCodeOverlay::class] as EntryCodeOverlay).attributeEntryCodes
        assertEquals(EntryCodeValue.Predefined(listOf("dr", "prof")), codes["titles"])
        // A string in attribute_entry_codes is kept as a Reference and not resolved.
        assertEquals(EntryCodeValue.Reference("EReferencedOverlayDigest"), codes["name"])
        val entries = overlays[EntryOverlay::class] as EntryOverlay
        // getEntry must return the label for a code from the Predefined mapping.
        assertEquals("Doktor", entries.getEntry("titles", "dr"))
        assertEquals(EntryValue.Reference("EReferencedOverlayDigest"), entries.attributeEntries["name"])
        // A bare number means Exactly, a leading dash AtMost, a trailing dash AtLeast and "2-5"
        // Between. In "-3" the dash marks a range and is not a minus sign.
        assertEquals(
            mapOf("name" to Cardinality.Exactly(2), "age" to Cardinality.AtMost(3),
                "titles" to Cardinality.AtLeast(1), "scores" to Cardinality.Between(2, 5)),
            (overlays[CardinalityOverlay::class] as CardinalityOverlay).attributeCardinality
        )
        // The overlay is read as a UnitMappingOverlay because of the "code_table" key, yet
        // attribute_units must still come through.
        assertEquals(mapOf("age" to "a"), (overlays[UnitMappingOverlay::class] as UnitMappingOverlay).attributeUnits)
    }
}
