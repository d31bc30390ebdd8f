/*
 * Room converter that stores a list of PlaySequence as JSON array text. org.json walks the array,
 * and Gson maps each element to and from a PlaySequence.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.database.entities.content.media.PlaySequence
import org.json.JSONArray
import org.json.JSONObject

class PlaySequenceListConverter {
    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun fromJson(stringifiedJsonArray: String?): List<PlaySequence> {
        val list = mutableListOf<PlaySequence>()

        // Null text gives an empty list; empty text is not checked and still goes to the JSONArray
        // parser.
        stringifiedJsonArray?.let {
            val jsonArr = JSONArray(it)
            for (i in 0 until jsonArr.length()) {
                // Each element must be a JSON object. It is turned back into text so that Gson can
                // apply PlaySequence's field mapping to it.
                val item = jsonArr.getJSONObject(i).toString()
                val sequence = gson.fromJson(item, PlaySequence::class.java)
                list.add(sequence)
            }
        }

        return list
    }

    @TypeConverter
    fun toJson(list: List<PlaySequence>?): String {
        val jsonArr = JSONArray()
        list?.onEach {
            val itemStsring = gson.toJson(it, PlaySequence::class.java)
            // Parsing Gson's output into a JSONObject stores each item as a nested object rather
            // than as an escaped string.
            jsonArr.put(JSONObject(itemStsring))
        }
        // A null or empty list is written as "[]".
        return jsonArr.toString()
    }
}
