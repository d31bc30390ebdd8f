package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.module.base.LearnerSettings

@ProvidedTypeConverter
class LearnerSettingsConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    /**
     * The string goes straight to Gson; null or blank input yields settings parsed from an empty object.
     */
    @TypeConverter
    fun parseLearnerSettings(settingsJsonString: String?): LearnerSettings {
        return gson.fromJson(
            settingsJsonString,
            LearnerSettings::class.java
        ) ?: gson.fromJson("{}", LearnerSettings::class.java)
    }

    @TypeConverter
    fun encodeLearnerSettings(settings: LearnerSettings?): String {
        // Gson writes a null settings object as the text "null".
        return gson.toJson(settings, LearnerSettings::class.java)
    }
}
