/*
 * Room converter that stores a list of Int as JSON array text, using org.json rather than Gson.
 */
package app.converters

import androidx.room.TypeConverter
import org.json.JSONArray

class IntListConverter {
    @TypeConverter
    fun fromJson(stringifiedJsonArray: String?): List<Int> {
        val list = mutableListOf<Int>()

        // Null or empty text gives an empty list; any other text must parse as a JSON array.
        stringifiedJsonArray?.takeIf { it.isNotEmpty() }?.let {
            val jsonArr = JSONArray(it)
            for (i in 0 until jsonArr.length()) {
                // For example, "[4,7]" reads back as [4, 7].
                list.add(jsonArr.getInt(i))
            }
        }

        return list
    }

    @TypeConverter
    fun toJson(list: List<Int>?): String {
        val jsonArr = JSONArray()
        list?.onEach { jsonArr.put(it) }
        // A null list is written as "[]".
        return jsonArr.toString()
    }
}
