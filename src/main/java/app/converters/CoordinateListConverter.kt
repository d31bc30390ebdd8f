/*
 * Stores a list of Coordinate values as one JSON array string and reads it back through the shared
 * Gson instance, which is fetched from GsonProvider on first use.
 */
package app.converters

import android.text.TextUtils
import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.database.entities.content.course.Coordinate
import com.google.gson.reflect.TypeToken

@ProvidedTypeConverter
class CoordinateListConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    @TypeConverter
    fun parseCoordinates(coordinateListJsonString: String?): List<Coordinate> {
        // Null or empty text skips Gson and yields a new empty list.
        if (TextUtils.isEmpty(coordinateListJsonString)) return arrayListOf()

        // The TypeToken carries the element type, so Gson builds Coordinate objects rather than
        // generic maps.
        val listType = object : TypeToken<List<Coordinate>>() {}.type
        return gson.fromJson(coordinateListJsonString, listType)
    }

    @TypeConverter
    fun encodeCoordinates(coordinateList: List<Coordinate>?) : String {
        // A null list is stored as an empty string, which the parser above turns back into an
        // empty list.
        return coordinateList?.let { gson.toJson(it) } ?: ""
    }
}
