/*
 * Reads and writes entry-code and entry fields whose JSON is either a string or a structure,
 * picking the variant by the element's shape. Both serializers first decode the whole JsonElement.
 * They then pass an array or object to the list or map serializer of the same Json instance, so
 * they work only with JSON decoders.
 */
package ch.ubique.heidi.visualization.oca.serialization

import ch.ubique.heidi.visualization.oca.model.content.EntryCodeValue
import ch.ubique.heidi.visualization.oca.model.content.EntryValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * These are the shared serializers for the predefined shapes: a list of codes, and a map from code
 * to label.
 */
private val codes = ListSerializer(String.serializer())
private val mapping = MapSerializer(String.serializer(), String.serializer())

/**
 * Entry codes: a string is a Reference (the digest of an entry code overlay), an array the
 * predefined codes.
 */
internal object EntryCodeValueSerializer : KSerializer<EntryCodeValue> {
    // The JsonElement descriptor suits a field that may hold any kind of JSON.
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): EntryCodeValue {
        // The cast throws ClassCastException for any decoder that is not JSON, because the shape
        // check needs the parsed element.
        val decoder = decoder as JsonDecoder
        // Any primitive, including a number or boolean, becomes a Reference with its text content.
        // JSON null is a JsonPrimitive too, so it gives Reference("null").
        return when (val element = decoder.decodeJsonElement()) {
            is JsonPrimitive -> EntryCodeValue.Reference(element.content)
            else -> EntryCodeValue.Predefined(decoder.json.decodeFromJsonElement(codes, element))
        }
    }

    // Writing mirrors reading: a Reference is written as a bare string and Predefined as an array.
    override fun serialize(encoder: Encoder, value: EntryCodeValue) = when (value) {
        is EntryCodeValue.Reference -> encoder.encodeString(value.reference)
        is EntryCodeValue.Predefined -> encoder.encodeSerializableValue(codes, value.keys)
    }
}

/**
 * Entries: a string is a Reference, an object the mapping from code to label.
 */
object EntryValueSerializer : KSerializer<EntryValue> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): EntryValue {
        val decoder = decoder as JsonDecoder
        // The same shape rule as for entry codes applies here, but a JSON array fails, because
        // anything that is not a primitive is decoded as a map.
        return when (val element = decoder.decodeJsonElement()) {
            is JsonPrimitive -> EntryValue.Reference(element.content)
            else -> EntryValue.Predefined(decoder.json.decodeFromJsonElement(mapping, element))
        }
    }

    override fun serialize(encoder: Encoder, value: EntryValue) = when (value) {
        is EntryValue.Reference -> encoder.encodeString(value.reference)
        is EntryValue.Predefined -> encoder.encodeSerializableValue(mapping, value.mapping)
    }
}
