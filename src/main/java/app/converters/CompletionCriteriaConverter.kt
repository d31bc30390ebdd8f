/*
 * Room type converter that stores one CompletionCriteria as JSON text through the shared Gson from
 * GsonProvider.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.module.base.CompletionCriteria

class CompletionCriteriaConverter {

    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun fromJson(value: String?): CompletionCriteria? {
        // There is no null guard here; Gson returns null when the text is null or empty.
        return gson.fromJson(value, CompletionCriteria::class.java)
    }

    @TypeConverter
    fun toJson(completionCriteria: CompletionCriteria?): String {
        // Gson writes a null criteria as the text null, not as an empty string.
        return gson.toJson(completionCriteria, CompletionCriteria::class.java)
    }

}
