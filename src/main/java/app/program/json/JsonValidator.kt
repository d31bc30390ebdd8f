package app.program.json

import com.google.gson.JsonObject

/**
 * isValid never reads its argument, so its result has no link to the payload.
 */
object JsonValidator {

    // Every payload is accepted as valid.
    fun isValid(json: JsonObject): Boolean {
        return true
    }
}
