/*
 * Stores a map of Reviewer values keyed by string as Gson JSON, keeping null as null.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.module.base.Reviewer
import com.google.gson.reflect.TypeToken

@ProvidedTypeConverter
class ReviewerMapConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    @TypeConverter
    fun parseReviewerMap(mapJsonString: String?): Map<String, Reviewer>? {
        // Null or blank text gives null rather than an empty map.
        return if (mapJsonString.isNullOrBlank()) {
            null
        } else {
            // The TypeToken keeps the key and value types, so the values come back as Reviewer
            // objects.
            gson.fromJson(mapJsonString, object : TypeToken<Map<String, Reviewer>>() {}.type)
        }
    }

    @TypeConverter
    fun encodeReviewerMap(map: Map<String, Reviewer>?): String? {
        // A null map stays null instead of becoming the text "null".
        return map?.let { gson.toJson(it) }
    }
}
