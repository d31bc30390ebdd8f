/*
 * Room converter that stores a list of strings as JSON array text using org.json.
 */
package app.converters

import androidx.room.TypeConverter
import org.json.JSONArray

class StringListConverter {

    @TypeConverter
    fun parseStringList(string: String?): List<String> {
        val list = mutableListOf<String>()
        // Null or empty text gives an empty list; other text must be a valid JSON array, or
        // JSONArray throws JSONException.
        if (!string.isNullOrEmpty()) {
            val jsonArray = JSONArray(string)
            for (i in 0 until jsonArray.length()) {
                list.add(jsonArray.getString(i))
            }
        }
        return list
    }

    @TypeConverter
    fun formatStringList(list: List<String>?): String {
        // A null list writes [] just as an empty one does, so both read back as an empty list.
        val jsonArray = JSONArray()
        list?.forEach {
            jsonArray.put(it)
        }
        return jsonArray.toString()
    }

}
