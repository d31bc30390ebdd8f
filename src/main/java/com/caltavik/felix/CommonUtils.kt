/*
 * Holds the shared lenient JSON configuration and small parsing helpers built on it.
 */
package com.caltavik.felix

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal val format: Json = Json {
    isLenient = true
    ignoreUnknownKeys = true
    // Nulls or unknown enum values fall back to the field's default.
    coerceInputValues = true
    encodeDefaults = true
}

// A single primitive is wrapped into a one-element array before decoding.
fun <T> decodeFromJsonArrayMT(
    deserializer: DeserializationStrategy<T>,
    element: JsonElement
): T =
    format.decodeFromJsonElement(
        deserializer,
        if (element is JsonPrimitive) JsonArray(listOf(element)) else element
    )

fun String.isValidInt() = try {
    // The round trip rejects forms that parse but print differently, e.g. "007" becomes "7";
    // out-of-range numbers throw and return false.
    toInt().toString() == this
} catch (e: NumberFormatException) {
    false
}
