/*
 * Tests canonical JSON output and language-only matching of locale tags.
 */
package ch.ubique.heidi.util

import ch.ubique.heidi.util.extensions.get
import ch.ubique.heidi.util.extensions.toCanonicalJson
import ch.ubique.heidi.util.locale.LocaleMatcher
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.serialization.json.Json
import uniffi.heidi_util_rust.Value

class UtilTest {
    @Test
    fun canonicalJsonSortsKeysAndDropsWhitespace() {
        val value = Json.decodeFromString(
            Value.serializer(),
            """{ "b": [1e21, 0.000001, 1.5e-7, 100.0], "a": { "é": "\n\u0001", "Z": false, "_": null } }"""
        )
        // Sorting by UTF-16 code units puts "Z" (0x5A) before "_" (0x5F) before "é" (0xE9). For
        // 1e21, n is 22, over 21, so the exponent form "1e+21" is used. For 0.000001, n is -5 and
        // the decimal form is kept, while 1.5e-7 gives n of -6 and so becomes exponent form.
        assertEquals(
            """{"a":{"Z":false,"_":null,"é":"\n\u0001"},"b":[1e+21,0.000001,1.5e-7,100]}""",
            value.toCanonicalJson()
        )
        // A missing key reads as Value.Null, not as a Kotlin null.
        assertEquals(Value.Null, value["missing"])
    }

    @Test
    fun localeMatchesOnLanguageOnly() {
        assertTrue(LocaleMatcher.matches("de", "de-CH"))
        assertTrue(LocaleMatcher.matches("de_CH", "de-ch"))
        assertFalse(LocaleMatcher.matches("en", "de"))
    }
}
