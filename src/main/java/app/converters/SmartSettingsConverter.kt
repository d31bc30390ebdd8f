/*
 * Room converter that stores SmartSettings as Gson JSON text; null or empty text parses to null,
 * and a null value is written as the text null.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.module.base.SmartSettings

class SmartSettingsConverter {

    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun parseSettings(string: String?): SmartSettings? {
        return gson.fromJson(string, SmartSettings::class.java)
    }

    @TypeConverter
    fun formatSettings(value: SmartSettings?): String {
        return gson.toJson(value, SmartSettings::class.java)
    }
}
