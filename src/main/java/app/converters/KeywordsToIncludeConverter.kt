/*
 * Room type converter that stores one KeywordsToInclude as JSON text through the shared Gson,
 * which is created lazily.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.database.entities.coaching.activities.KeywordsToInclude

class KeywordsToIncludeConverter {

    val gson: Gson by lazy { GsonProvider.instance.gson }

    /**
     * Convert jsonString value to object.
     */
    @TypeConverter
    fun fromJson(value: String?): KeywordsToInclude? {
        // Null or empty text goes straight to Gson, which returns null for it.
        return gson.fromJson(value, KeywordsToInclude::class.java)
    }

    /**
     *  Convert object to jsonString value.
     */
    @TypeConverter
    fun toJson(keywordsToInclude: KeywordsToInclude?): String {
        // A null value is serialized by Gson as the text null.
        return gson.toJson(keywordsToInclude, KeywordsToInclude::class.java)
    }

}
