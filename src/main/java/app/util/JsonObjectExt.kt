package app.util

import com.google.gson.JsonObject

/**
 * True when the object holds key, whatever its value, JSON null included.
 */
fun JsonObject.hasKey(key: String): Boolean = has(key)

/**
 * True when the object holds key with a value other than JSON null.
 */
fun JsonObject.hasNonNull(key: String): Boolean = has(key) && !get(key).isJsonNull
