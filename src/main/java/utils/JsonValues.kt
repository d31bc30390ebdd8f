package utils

import com.google.gson.JsonObject

/** The member's Int value; the default when the member is absent or JSON null. */
fun getIntOrDefault(jsonObject: JsonObject, key: String, default: Int): Int =
    jsonObject.get(key)?.takeUnless { it.isJsonNull }?.asInt ?: default
