package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.caltavik.android.database.entities.content.course.StopCSS
import com.google.gson.Gson

/**
 * Stores the style of a course map's stops as JSON; an empty or missing column reads as no style.
 */
class StopCSSConverter {

    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun parseStopCSS(value: String?): StopCSS? {
        return if (value.isNullOrEmpty()) null else gson.fromJson(value, StopCSS::class.java)
    }

    @TypeConverter
    fun formatStopCSS(stopCSS: StopCSS?): String? {
        return stopCSS?.let { gson.toJson(it) }
    }
}
