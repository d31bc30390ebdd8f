/*
 * Stores WordsToAvoid as Gson JSON and reads it back, with null allowed in both directions.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.database.entities.coaching.activities.WordsToAvoid

@ProvidedTypeConverter
class WordsToAvoidConverter {

    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    @TypeConverter
    fun parseWordsToAvoid(platform: String?): WordsToAvoid?{
        // Null or empty text makes Gson return null, which is returned as is.
        return gson.fromJson(
            platform,
            WordsToAvoid::class.java
        )
    }

    @TypeConverter
    fun encodeWordsToAvoid(wordsToAvoid: WordsToAvoid?): String{
        // A null value is written as the text "null", which the parser turns back into null.
        return gson.toJson(wordsToAvoid, WordsToAvoid::class.java)
    }
}
