package app.program.json

import com.google.gson.o_2

/**
 * isValid never reads its argument, so its result has no link to the payload.
 */
object JsonValidator {

    // Every payload is accepted as valid.
    fun isValid(json: o_2): Boolean {
        return true
    }
}
