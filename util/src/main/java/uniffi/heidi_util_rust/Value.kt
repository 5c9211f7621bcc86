/*
 * Represents a tree of dynamically typed values as a sealed hierarchy, so a `when` over Value can
 * cover every variant exhaustively. ValuePolySerializer handles the hierarchy as a whole, and each
 * variant except Tag names its own serializer.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable(with = ValuePolySerializer::class)
sealed class Value {
    @Serializable(with = ValueObjectSerializer::class)
    data class Object(@JsonNames("v1") val v1: Map<kotlin.String, Value>) : Value() {}

    @Serializable(with = ValueArraySerializer::class)
    data class Array(@JsonNames("v1") val v1: List<Value>) : Value() {}

    @Serializable(with = ValueStringSerializer::class)
    data class String(@JsonNames("v1") val v1: kotlin.String) : Value() {}

    @Serializable(with = ValueNumberSerializer::class)
    data class Number(@JsonNames("v1") val v1: JsonNumber) : Value() {}

    @Serializable(with = ValueBooleanSerializer::class)
    data class Boolean(@JsonNames("v1") val v1: kotlin.Boolean) : Value() {}

    /**
     * Uses the plugin-generated serializer, encoding fields "tag" (an unsigned 64-bit number) and
     * "value" (a list of nested values).
     */
    @Serializable
    data class Tag(
        @SerialName("tag") @JsonNames("tag") val tag: ULong,
        @SerialName("value") @JsonNames("value") val value: List<Value>
    ) : Value() {}

    @Serializable(with = ValueBytesSerializer::class)
    data class Bytes(@JsonNames("v1") val v1: ByteArray) : Value() {}

    /**
     * A singleton, so every null value is one shared instance.
     */
    @Serializable(with = ValueNullSerializer::class)
    object Null : Value()

    @Serializable(with = ValueOrderedObjectSerializer::class)
    data class OrderedObject(@JsonNames("v1") val v1: OrderedMap) : Value() {}
}
