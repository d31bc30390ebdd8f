/*
 * Room converter that stores a MediaLoPreference as Gson JSON text and parses it back.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.database.entities.content.MediaLoPreference

class MediaLoPreferenceConverter {

    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun parsePreference(string: String?): MediaLoPreference? {
        // Gson returns null for null or empty input, so a missing column gives a null preference.
        return gson.fromJson(string, MediaLoPreference::class.java)
    }

    @TypeConverter
    fun formatPreference(value: MediaLoPreference?): String {
        // A null preference is written as the text null, which parses back to null.
        return gson.toJson(value, MediaLoPreference::class.java)
    }
}
