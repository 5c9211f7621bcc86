/*
 * Chooses the Integer or Float serializer for a JsonNumber by trial-decoding the JSON element as
 * Long and then as Double. Only whether each attempt throws matters; the decoded values are
 * discarded.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

object JsonNumberPolySerializer : JsonContentPolymorphicSerializer<JsonNumber>(JsonNumber::class) {
    /**
     * For 7, both Long and Double succeed, so Integer is chosen. For 7.5, Long fails and Double
     * succeeds, giving Float. For a JSON object, both fail and IllegalArgumentException is thrown.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<JsonNumber> {
        var isInteger = true
        var isFloat = true
        try {
            Json.decodeFromJsonElement(Long.serializer(), element)
        } catch (e: Exception) {
            isInteger = false
        }
        try {
            Json.decodeFromJsonElement(Double.serializer(), element)
        } catch (e: Exception) {
            isFloat = false
        }
        // Integer takes precedence when the element decodes as both
        val strategy: DeserializationStrategy<JsonNumber> = if (isInteger) {
            JsonNumberIntegerSerializer
        } else {
            if (!isFloat) {
                throw IllegalArgumentException("Unsupported BaseType")
            }
            JsonNumberFloatSerializer
        }
        return strategy
    }
}
