/*
 * Converts a list of CustomSubtitle to and from a JSON array string for Room. Parsing splits the
 * array with org.json and hands each element's text to Gson. Encoding goes the other way: each
 * item's Gson output is wrapped in a JSONObject and added to the array.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.database.entities.content.CustomSubtitle
import org.json.JSONArray
import org.json.JSONObject

@ProvidedTypeConverter
class CustomSubtitleListConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    @TypeConverter
    fun parseCustomSubtitles(customTranscriptJsonString: String?): List<CustomSubtitle> {
        val customTranscripts = mutableListOf<CustomSubtitle>()

        // Null input leaves the list empty. Malformed JSON, or an element that is not an object,
        // makes the org.json calls throw JSONException.
        customTranscriptJsonString?.let {
            val customSubtitleJsonArray = JSONArray(customTranscriptJsonString)
            for (i in 0 until customSubtitleJsonArray.length()) {
                // Each element is written back to text so that Gson can map it onto
                // CustomSubtitle.
                val customSubtitleJsonString = customSubtitleJsonArray.getJSONObject(i).toString()
                customTranscripts.add(
                    gson.fromJson(
                        customSubtitleJsonString,
                        CustomSubtitle::class.java
                    )
                )
            }
        }

        return customTranscripts
    }

    @TypeConverter
    fun encodeCustomSubtitles(customTranscriptList: List<CustomSubtitle>?): String {
        val customSubtitleJsonArray = JSONArray()

        customTranscriptList?.forEach {
            customSubtitleJsonArray.put(JSONObject(gson.toJson(it, CustomSubtitle::class.java)))
        }

        // Null and empty lists both encode as "[]", which parses back to an empty list.
        return customSubtitleJsonArray.toString()
    }
}
