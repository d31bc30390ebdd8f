/*
 * Converts a flat map of strings to and from one JSON object using org.json, with no Gson
 * involved.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import org.json.JSONObject

@ProvidedTypeConverter

public class StringMapJsonConverter {

    @TypeConverter
    fun parseStringMap(jsonString: String?): Map<String, String> {
        // Null input gives a new empty map. Malformed JSON throws JSONException.
        return jsonString?.let {
            jsonString.let {
                val resultMap = mutableMapOf<String, String>()
                val jsonObject = JSONObject(it)
                val keys = jsonObject.keys()
                for (key in keys) {
                    // getString coerces non-string values, so a stored number or boolean such as 5
                    // or true comes back as the text "5" or "true".
                    val value = jsonObject.getString(key)
                    resultMap[key] = value
                }
                resultMap
            }
        } ?: mutableMapOf()
    }

    @TypeConverter
    fun encodeStringMap(map: Map<String, String>?): String {
        val jsonObject = JSONObject()
        map?.forEach {
            jsonObject.put(it.key, it.value)
        }
        // A null or empty map encodes as "{}", which parses back to an empty map.
        return jsonObject.toString()
    }
}
