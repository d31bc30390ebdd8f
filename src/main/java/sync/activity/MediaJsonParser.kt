/*
 * Maps each media array element to its "object" string, in order; a non-object element or a
 * missing "object" throws.
 */
package sync.activity

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun JsonArray.toMediaIds(): List<String> {
    return getObjectIds()
}

private fun getMediaObject(jsonObject: JsonObject) = jsonObject["object"].asString

private fun JsonArray.getObjectIds(): List<String> {
    return map {
        getMediaObject(it.asJsonObject)
    }
}
