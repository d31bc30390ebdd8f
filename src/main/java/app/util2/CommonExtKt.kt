/*
 * Helpers that parse nullable strings to Int or JsonObject, make random UUID strings and check for
 * non-positive values.
 */
package app.util2

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

fun String?.parseIntOrNull(): Int? {
    return if (isNullOrEmpty()) {
        null
    } else {
        // Text such as "12a" throws NumberFormatException; only null and "" return null.
        this!!.toInt()
    }
}

fun randomUuid() = UUID.randomUUID().toString()

/**
 * Returns false when called with no arguments.
 */
fun anyNotPositive(vararg values: Int?) = values.any { it == null || it <= 0 }

val String?.string: JsonObject
    get() {
        return if (this == null || isBlank()) {
            JsonObject()
        } else {
            JsonParser().parse(this).asJsonObject
        }
    }
