/*
 * Room converter that stores a list of LabelMatch as JSON array text. org.json handles the array
 * and its items, and Gson maps each item to and from a LabelMatch.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.database.entities.content.LabelMatch
import org.json.JSONArray
import org.json.JSONObject

class LabelMatchListConverter {
    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun fromJson(stringifiedJsonArray: String?): List<LabelMatch> {
        val list = mutableListOf<LabelMatch>()

        // Null text gives an empty list, but empty text is not checked and still goes to the
        // JSONArray parser.
        stringifiedJsonArray?.let {
            val jsonArr = JSONArray(it)
            for (i in 0 until jsonArr.length()) {
                // Every element must be a JSON object. It is turned back into a string so that
                // Gson can map it with LabelMatch's own field rules.
                val item = jsonArr.getJSONObject(i).toString()
                val labelMatch = gson.fromJson(item, LabelMatch::class.java)
                list.add(labelMatch)
            }
        }

        return list
    }

    @TypeConverter
    fun toJson(list: List<LabelMatch>?): String {
        val jsonArr = JSONArray()
        list?.onEach {
            val itemStsring = gson.toJson(it, LabelMatch::class.java)
            // Each Gson string is parsed into a JSONObject so that the array holds nested objects
            // and not quoted strings.
            jsonArr.put(JSONObject(itemStsring))
        }
        // A null or empty list is written as "[]".
        return jsonArr.toString()
    }
}
