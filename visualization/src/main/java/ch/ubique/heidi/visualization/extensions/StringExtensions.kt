package ch.ubique.heidi.visualization.extensions

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Returns a substring of the current string that starts at the position immediately
 * after the first occurrence of the [startDelimiter] and ends just before the final occurrence
 * of the [endDelimiter]. If either delimiter is missing, the [missingDelimiterValue] is returned.
 *
 * @param startDelimiter The delimiter that marks the beginning of the desired substring.
 * @param endDelimiter The delimiter that marks the end of the desired substring.
 * @param missingDelimiterValue The value to return if one or both delimiters are not found. Defaults to the original string.
 * @return The substring between [startDelimiter] and [endDelimiter], or [missingDelimiterValue].
 */
internal fun String.substringBetween(startDelimiter: String, endDelimiter: String, missingDelimiterValue: String = this): String {
    val startDelimiterIndex = indexOf(startDelimiter)
    val endIndex = lastIndexOf(endDelimiter)
    // Pairs the first start delimiter with the last end delimiter, e.g.
    // "[a]b]".substringBetween("[", "]") gives "a]b". If the last end delimiter lies before the
    // end of the start delimiter, as in "b]a[", substring throws.
    return if (startDelimiterIndex != -1 && endIndex != -1) {
        substring(startDelimiterIndex + startDelimiter.length, endIndex)
    } else {
        missingDelimiterValue
    }
}

/**
 * Checks whether the string starts with the identifier of a PNG file format.
 * This is a heuristic check based on the Base64 encoding of the PNG signature.
 *
 * @return True if the string is likely a PNG (Base64-encoded), false otherwise.
 */
internal fun String.isPng() = this.startsWith("iVBOR")

/**
 * Attempts to decode the string as Base64. Tries URL-safe decoding first, then
 * falls back to standard Base64 decoding.
 *
 * @return The decoded byte array if successful, or null if decoding fails.
 */
@OptIn(ExperimentalEncodingApi::class)
internal fun String?.tryDecodeBase64(): ByteArray? {
    this ?: return null
    // URL-safe decoding is tried first. Input containing '+' or '/' fails that attempt and falls
    // through to standard Base64. Null input, or input neither decoder accepts, yields null.
    return runCatching { Base64.UrlSafe.decode(this) }.getOrNull()
        ?: runCatching { Base64.Default.decode(this) }.getOrNull()
}
