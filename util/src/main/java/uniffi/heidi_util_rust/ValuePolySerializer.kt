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

/**
 * Picks a Value serializer from the shape of a JSON element by trial-decoding it with each
 * candidate. The probes use the default Json instance, not the caller's configuration, and each
 * one decodes the whole element, nested values included.
 */
object ValuePolySerializer : JsonContentPolymorphicSerializer<Value>(Value::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Value> {
        var isObject = true
        var isArray = true
        var isString = true
        var isNumber = true
        var isBoolean = true
        var isTag = true
        var isBytes = true
        var isNull = true
        var isOrderedObject = true
        var fieldName = ""
        var alternativeFieldName = ""
        fieldName = "v1"
        alternativeFieldName = ""
        // Every probe swallows its exception and only clears its own flag, so one failing probe
        // never stops the later ones.
        try {
            val objectSerializer = LinkedHashMapSerializer(StringSerializer, Value.serializer())
            val map = Json.decodeFromJsonElement(objectSerializer, element)
        } catch (e: Exception) {
            isObject = false
        }
        fieldName = "v1"
        alternativeFieldName = ""
        try {
            val objectSerializer = ArrayListSerializer(Value.serializer())
            val list = Json.decodeFromJsonElement(objectSerializer, element)
        } catch (e: Exception) {
            isArray = false
        }
        fieldName = "v1"
        alternativeFieldName = ""
        try {
            val objectSerializer = StringSerializer
            val s = Json.decodeFromJsonElement(objectSerializer, element)
        } catch (e: Exception) {
            isString = false
        }
        fieldName = "v1"
        alternativeFieldName = ""
        try {
            val objectSerializer = JsonNumber.serializer()
            val number = Json.decodeFromJsonElement(objectSerializer, element)
        } catch (e: Exception) {
            isNumber = false
        }
        fieldName = "v1"
        alternativeFieldName = ""
        try {
            val objectSerializer = BooleanSerializer
            val bool = Json.decodeFromJsonElement(objectSerializer, element)
        } catch (e: Exception) {
            isBoolean = false
        }
        fieldName = "tag"
        alternativeFieldName = "tag"
        // Only an object that has both "tag" and "value" stays a tag candidate.
        if (element !is JsonObject ||
            element.containsKey(fieldName) == false &&
            element.containsKey(alternativeFieldName) == false ) {
            isTag = false
        }
        fieldName = "value"
        alternativeFieldName = "value"
        if (element !is JsonObject ||
            element.containsKey(fieldName) == false &&
            element.containsKey(alternativeFieldName) == false ) {
            isTag = false
        }
        fieldName = "v1"
        alternativeFieldName = ""
        try {
            val objectSerializer = ByteArraySerializer
            val bs = Json.decodeFromJsonElement(objectSerializer, element)
        } catch (e: Exception) {
            isBytes = false
        }
        fieldName = "v1"
        alternativeFieldName = ""
        try {
            val objectSerializer = OrderedMap.serializer()
            val map = Json.decodeFromJsonElement(objectSerializer, element)
        } catch (e: Exception) {
            isOrderedObject = false
        }

        // The first true flag in this order wins. So a JSON array the list probe accepts becomes
        // an Array, never Bytes, and an object that decodes as a plain map becomes an Object
        // before Tag is considered.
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
