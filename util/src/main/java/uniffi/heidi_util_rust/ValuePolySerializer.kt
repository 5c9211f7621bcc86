/*
 * Chooses how to decode a JSON element into a Value by probing each candidate shape and recording
 * which ones succeed. Each probe is a throwaway Json decode that keeps only whether it threw. A
 * fixed precedence then maps the flags to one serializer, falling back to Value.Null's serializer.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object ValuePolySerializer : JsonContentPolymorphicSerializer<Value>(Value::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Value> {
        // Every flag starts true and is cleared only when its check fails, so a flag left true
        // means that shape was accepted.
        var isObject = true
        var isArray = true
        var isString = true
        var isNumber = true
        var isBoolean = true
        var isTag = true
        var isBytes = true
        var isOrderedObject = true
        try {
            // The decoded map is discarded; any exception, not just a format error, counts as not
            // an object.
            Json.decodeFromJsonElement(LinkedHashMapSerializer(StringSerializer, Value.serializer()), element)
        } catch (e: Exception) {
            isObject = false
        }
        try {
            Json.decodeFromJsonElement(ArrayListSerializer(Value.serializer()), element)
        } catch (e: Exception) {
            isArray = false
        }
        try {
            Json.decodeFromJsonElement(StringSerializer, element)
        } catch (e: Exception) {
            isString = false
        }
        try {
            Json.decodeFromJsonElement(JsonNumber.serializer(), element)
        } catch (e: Exception) {
            isNumber = false
        }
        try {
            Json.decodeFromJsonElement(BooleanSerializer, element)
        } catch (e: Exception) {
            isBoolean = false
        }
        // Only an object that has both "tag" and "value" stays a tag candidate.
        if (element !is JsonObject || !element.containsKey("tag")) {
            isTag = false
        }
        // Tag detection looks only at key presence; the contents of tag and value are not decoded
        // here.
        if (element !is JsonObject || !element.containsKey("value")) {
            isTag = false
        }
        try {
            Json.decodeFromJsonElement(ByteArraySerializer, element)
        } catch (e: Exception) {
            isBytes = false
        }
        try {
            Json.decodeFromJsonElement(OrderedMap.serializer(), element)
        } catch (e: Exception) {
            isOrderedObject = false
        }

        // Order settles overlaps: an element accepted by several probes goes to the first true
        // flag, so an object with tag and value keys that also decodes as a string-keyed Value map
        // is read as Object, not Tag.
        return when {
            isObject -> ValueObjectSerializer
            isArray -> ValueArraySerializer
            isString -> ValueStringSerializer
            isNumber -> ValueNumberSerializer
            isBoolean -> ValueBooleanSerializer
            isTag -> Value.Tag.serializer()
            isBytes -> ValueBytesSerializer
            else -> Value.Null.serializer()
        }
    }
}
