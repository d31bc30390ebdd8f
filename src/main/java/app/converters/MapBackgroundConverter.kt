package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.caltavik.android.database.entities.content.course.MapBackground
import com.google.gson.Gson

/**
 * Stores a course map's background as JSON; an empty or missing column reads as no background.
 */
class MapBackgroundConverter {

    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun parseMapBackground(value: String?): MapBackground? {
        return if (value.isNullOrEmpty()) null else gson.fromJson(value, MapBackground::class.java)
    }

    @TypeConverter
    fun formatMapBackground(background: MapBackground?): String? {
        return background?.let { gson.toJson(it) }
    }
}
