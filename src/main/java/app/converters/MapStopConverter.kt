/*
 * Room converter that serializes a list of MapStop to Gson JSON text and back, with a TypeToken
 * for the element type.
 */
package app.converters

import android.text.TextUtils
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.caltavik.android.database.entities.content.course.MapStop

class MapStopConverter {

    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun parseMapStops(value: String?): List<MapStop> {
        // Null or empty text gives an empty list, and a null list is stored as an empty string, so
        // a null list reads back as empty.
        return if (TextUtils.isEmpty(value)) {
            ArrayList()
        } else gson.fromJson(value,MapStopListType().type)

    }

    @TypeConverter
    fun formatMapStops(map: List<MapStop>?): String {
        return if (map == null) "" else gson.toJson(map)
    }

    private class MapStopListType : TypeToken<List<MapStop>>()
}
