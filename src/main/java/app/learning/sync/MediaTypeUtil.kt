/*
 * Reads the integer "type" field from a media JSON object.
 */
package app.learning.sync

import com.google.gson.JsonObject

object MediaTypeUtil {

    fun getTypeId(temp: JsonObject): Int {
        return temp["type"].asInt
    }
}
