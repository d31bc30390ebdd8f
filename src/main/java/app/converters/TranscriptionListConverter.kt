/*
 * Room converter that stores a list of Transcription as JSON array text. org.json handles the
 * array and its elements, and Gson maps each element to and from a Transcription.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.database.entities.content.Transcription
import org.json.JSONArray
import org.json.JSONObject

class TranscriptionListConverter {
    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun fromJson(stringifiedJsonArray: String?): List<Transcription> {
        val list = mutableListOf<Transcription>()

        // Null text gives an empty list; empty text is not checked and still goes to the JSONArray
        // parser.
        stringifiedJsonArray?.let {
            val jsonArr = JSONArray(it)
            for (i in 0 until jsonArr.length()) {
                // Each element must be a JSON object. Its text is passed to Gson so that
                // Transcription's own field mapping applies.
                val item = jsonArr.getJSONObject(i).toString()
                val translation = gson.fromJson(item, Transcription::class.java)
                list.add(translation)
            }
        }

        return list
    }

    @TypeConverter
    fun toJson(list: List<Transcription>?): String {
        val jsonArr = JSONArray()
        list?.onEach {
            val itemStsring = gson.toJson(it, Transcription::class.java)
            // Reparsing Gson's string into a JSONObject keeps each item as a nested object instead
            // of a quoted string.
            jsonArr.put(JSONObject(itemStsring))
        }
        // A null or empty list is written as "[]".
        return jsonArr.toString()
    }
}
