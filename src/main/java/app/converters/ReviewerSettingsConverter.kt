/*
 * Stores ReviewerSettings as Gson JSON and reads it back, with null allowed on both sides.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings

@ProvidedTypeConverter
class ReviewerSettingsConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    @TypeConverter
    fun parseReviewerSettings(settingsJsonString: String?): ReviewerSettings? {
        // Null or empty text makes Gson return null, which is passed on to the caller.
        return gson.fromJson(
            settingsJsonString,
            ReviewerSettings::class.java
        )
    }

    @TypeConverter
    fun encodeReviewerSettings(settings: ReviewerSettings?): String {
        // A null value is written as "null", which parses back to null.
        return gson.toJson(settings, ReviewerSettings::class.java)
    }
}
