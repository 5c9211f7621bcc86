package ch.ubique.heidi.util.extensions

import java.math.BigDecimal
import uniffi.heidi_util_rust.JsonNumber
import uniffi.heidi_util_rust.MapEntry
import uniffi.heidi_util_rust.OrderedMap
import uniffi.heidi_util_rust.Value

/** The members of an object value, or null for any other value. */
fun Value.asObject(): Map<String, Value>? = (this as? Value.Object)?.v1

/** The member [key] of an object value; Value.Null when absent or when this is no object. */
operator fun Value.get(key: String): Value = asObject()?.get(key) ?: Value.Null

/**
 * RFC 8785 (JCS) form: object keys sorted by UTF-16 code units, no whitespace, numbers in
 * ECMAScript form. Tags, byte strings and ordered objects take the shape of their JSON encoding.
 */
fun Value.toCanonicalJson(): String = StringBuilder().also { appendCanonical(this, it) }.toString()

private fun appendCanonical(value: Value, out: StringBuilder) {
    when (value) {
        is Value.Object -> {
            out.append('{')
            value.v1.keys.sorted().forEachIndexed { i, key ->
                if (i > 0) out.append(',')
                appendString(key, out)
                out.append(':')
                appendCanonical(value.v1.getValue(key), out)
            }
            out.append('}')
        }
        is Value.Array -> {
            out.append('[')
            value.v1.forEachIndexed { i, item ->
                if (i > 0) out.append(',')
                appendCanonical(item, out)
            }
            out.append(']')
        }
        is Value.String -> appendString(value.v1, out)
        is Value.Number -> out.append(
            when (val n = value.v1) {
                is JsonNumber.Integer -> n.v1.toString()
                is JsonNumber.Float -> ecmaScriptNumber(n.v1)
            }
        )
        is Value.Boolean -> out.append(value.v1)
        is Value.Null -> out.append("null")
        is Value.Tag -> appendCanonical(
            Value.Object(mapOf("tag" to Value.Number(JsonNumber.Integer(value.tag.toLong())), "value" to Value.Array(value.value))),
            out
        )
        is Value.Bytes -> appendCanonical(Value.Array(value.v1.map { Value.Number(JsonNumber.Integer(it.toLong())) }), out)
        is Value.OrderedObject -> appendCanonical(
            Value.Object(mapOf("entries" to Value.Array(value.v1.entries.map {
                Value.Object(mapOf("key" to it.key, "value" to it.value))
            }))),
            out
        )
    }
}

private fun appendString(s: String, out: StringBuilder) {
    out.append('"')
    for (c in s) {
        when (c) {
            '"' -> out.append("\\\"")
            '\\' -> out.append("\\\\")
            '\b' -> out.append("\\b")
            '\u000C' -> out.append("\\f")
            '\n' -> out.append("\\n")
            '\r' -> out.append("\\r")
            '\t' -> out.append("\\t")
            else -> if (c < ' ') out.append("\\u%04x".format(c.code)) else out.append(c)
        }
    }
    out.append('"')
}

/** Number::toString of ECMAScript for a finite double (shortest round-trip digits). */
private fun ecmaScriptNumber(d: Double): String {
    require(d.isFinite()) { "JSON has no form for $d" }
    if (d == 0.0) return "0"
    val decimal = BigDecimal(d.toString()).stripTrailingZeros()
    val digits = decimal.unscaledValue().abs().toString()
    val k = digits.length
    val n = k - decimal.scale()
    val sign = if (d < 0) "-" else ""
    return sign + when {
        n in k..21 -> digits + "0".repeat(n - k)
        n in 1..21 -> digits.substring(0, n) + "." + digits.substring(n)
        n in -5..0 -> "0." + "0".repeat(-n) + digits
        else -> {
            val e = n - 1
            val exponent = if (e < 0) "-${-e}" else "+$e"
            (if (k == 1) digits else digits[0] + "." + digits.substring(1)) + "e" + exponent
        }
    }
}

/**
 * A CBOR map value of this map, keys and values mapped alike: whole numbers, doubles, strings,
 * byte arrays, booleans, null, lists, maps and Values. Entry order is kept.
 */
fun Map<*, *>.toCbor(): Value =
    Value.OrderedObject(OrderedMap(entries.map { (k, v) -> MapEntry(cborValueOf(k), cborValueOf(v)) }))

private fun cborValueOf(item: Any?): Value = when (item) {
    null -> Value.Null
    is Value -> item
    is Int -> Value.Number(JsonNumber.Integer(item.toLong()))
    is Long -> Value.Number(JsonNumber.Integer(item))
    is Double -> Value.Number(JsonNumber.Float(item))
    is String -> Value.String(item)
    is ByteArray -> Value.Bytes(item)
    is Boolean -> Value.Boolean(item)
    is List<*> -> Value.Array(item.map { cborValueOf(it) })
    is Map<*, *> -> item.toCbor()
    else -> throw IllegalArgumentException("No CBOR form for ${item::class}")
}
