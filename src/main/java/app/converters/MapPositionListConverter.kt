/*
 * Converts a list of MapPosition to and from a JSON array string for Room. Parsing splits the
 * array with org.json and gives each object's text to Gson. Encoding turns each item's Gson output
 * into a JSONObject and appends it to a fresh array.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.caltavik.android.database.entities.content.quiz.MapPosition
import org.json.JSONArray
import org.json.JSONObject

@ProvidedTypeConverter
class MapPositionListConverter {
    /**
     * Gson is fetched from GsonProvider only on the first parse or encode.
     */
    private val gson by lazy { GsonProvider.getInstance().gson }

    @TypeConverter
    fun parseMapPositions(mapPositionListJsonString: String?): List<MapPosition> {
        val mapPositions = mutableListOf<MapPosition>()

        // Null input yields an empty list. Malformed JSON, or an element that is not an object,
        // throws JSONException.
        mapPositionListJsonString?.let {
            val customSubtitleJsonArray = JSONArray(mapPositionListJsonString)
            for (i in 0 until customSubtitleJsonArray.length()) {
                // Each array element is turned back into text so that Gson can map it onto
                // MapPosition.
                val customSubtitleJsonString = customSubtitleJsonArray.getJSONObject(i).toString()
                mapPositions.add(
                    gson.fromJson(
                        customSubtitleJsonString,
                        MapPosition::class.java
                    )
                )
            }
        }

        return mapPositions
    }

    @TypeConverter
    fun encodeMapPositions(mapPositionList: List<MapPosition>?): String {
        val customSubtitleJsonArray = JSONArray()

        mapPositionList?.forEach {
            customSubtitleJsonArray.put(JSONObject(gson.toJson(it, MapPosition::class.java)))
        }

        // Null and empty lists both encode as "[]", so a null list reads back as empty, not null.
        return customSubtitleJsonArray.toString()
    }
}
