/*
 * Lets Gson build a StopCSS from either a JSON object or a string that holds JSON text. Both paths
 * start from a default StopCSS. The default comes back unchanged when the input is null, an empty
 * object, or any other kind of element.
 */
package com.caltavik.android.database.entities.content.course

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import org.json.JSONObject

class StopCssDeserializer : JsonDeserializer<StopCSS> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StopCSS {
        // Every early return hands back this default instance.
        val stopCSS = StopCSS()
        json ?: return stopCSS
        if (json.isJsonObject) {
            val jsonObj = json.asJsonObject
            if (jsonObj.entrySet().size == 0)
                return stopCSS
            // The object branch reads the four values through get and asInt or asString.
            stopCSS.width = jsonObj.get("width").asInt
            stopCSS.height = jsonObj.get("height").asInt
            stopCSS.background = jsonObj.get("background").asString
            stopCSS.position = jsonObj.get("position").asString
        } else if (json.isJsonPrimitive) {
            // The style may also arrive as a JSON-encoded string
            val jsonObj = JSONObject(json.asString)
            // A string such as "{}" parses to no keys and gives the default.
            if (jsonObj.length() == 0)
                return stopCSS
            // optInt and optString fall back to 0 and to an empty string for absent keys. For
            // example, {"width":10} gives width 10, height 0 and empty background and position.
            stopCSS.width = jsonObj.optInt("width")
            stopCSS.height = jsonObj.optInt("height")
            stopCSS.background = jsonObj.optString("background")
            stopCSS.position = jsonObj.optString("position")
        }
        return stopCSS
    }
}
