/*
 * Converts a list of VoiceOverDataMap to and from a JSON array string for Room. Parsing walks the
 * array with org.json and maps each object's text through Gson. Encoding turns each Gson result
 * into a JSONObject and appends it, so both directions keep list order.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.database.entities.content.VoiceOverDataMap
import org.json.JSONArray
import org.json.JSONObject

@ProvidedTypeConverter
class VoiceOverDataMapListConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    @TypeConverter
    fun parseVoiceOverDataMaps(jsonString: String?): List<VoiceOverDataMap> {
        val voiceOverDataMaps = mutableListOf<VoiceOverDataMap>()

        // Null input yields an empty list. Malformed JSON, or an element that is not an object,
        // throws JSONException.
        jsonString?.let {
            val voiceOverDataMapJsonArray = JSONArray(jsonString)
            for (i in 0 until voiceOverDataMapJsonArray.length()) {
                // Each element is turned back into text so that Gson can bind it to
                // VoiceOverDataMap.
                val voiceOverDataMapJsonString = voiceOverDataMapJsonArray.getJSONObject(i).toString()
                voiceOverDataMaps.add(
                    gson.fromJson(
                        voiceOverDataMapJsonString,
                        VoiceOverDataMap::class.java
                    )
                )
            }
        }

        return voiceOverDataMaps
    }

    @TypeConverter
    fun encodeVoiceOverDataMaps(voiceOverDataMaps: List<VoiceOverDataMap>?): String {
        val voiceOverDataMapJsonArray = JSONArray()

        voiceOverDataMaps?.forEach {
            voiceOverDataMapJsonArray.put(JSONObject(gson.toJson(it, VoiceOverDataMap::class.java)))
        }

        // Null and empty lists both encode as "[]", so null reads back as an empty list.
        return voiceOverDataMapJsonArray.toString()
    }
}
