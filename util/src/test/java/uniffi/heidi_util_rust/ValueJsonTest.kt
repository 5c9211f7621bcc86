/*
 * Checks that JSON maps onto Value variants and back. The whole number becomes Integer and the
 * fractional one Float, and re-encoding gives the input text unchanged.
 */
package uniffi.heidi_util_rust

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.serialization.json.Json

class ValueJsonTest {
    @Test
    fun jsonDecodesToValuesAndEncodesBack() {
        val json = """{"a":[1,2.5,"x",true,null]}"""
        val value = Json.decodeFromString(Value.serializer(), json)
        assertEquals(
            Value.Object(mapOf("a" to Value.Array(listOf(
                Value.Number(JsonNumber.Integer(1)),
                Value.Number(JsonNumber.Float(2.5)),
                Value.String("x"),
                Value.Boolean(true),
                Value.Null,
            )))),
            value
        )
        // Json writes compact text by default, so the input written without spaces compares equal.
        assertEquals(json, Json.encodeToString(Value.serializer(), value))
    }

    @Test
    fun objectWithTagAndValueIsObject() {
        // An object with "tag" and "value" keys stays a plain Object and is not read as a
        // Value.Tag.
        val value = Json.decodeFromString(Value.serializer(), """{"tag":"label","value":"v"}""")
        assertEquals(Value.Object(mapOf("tag" to Value.String("label"), "value" to Value.String("v"))), value)
    }
}
