/*
 * Room type converter that stores one ChallengeInfo as JSON text through the shared Gson.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.database.entities.module.ChallengeInfo

class ChallengeInfoConverter {

    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun fromJson(value: String?): ChallengeInfo? {
        // Null text is never handed to Gson and stays null.
        return value?.let {
            gson.fromJson(it, ChallengeInfo::class.java)
        }
    }

    @TypeConverter
    fun toJson(challengeInfo: ChallengeInfo?): String {
        // A null object is written as an empty string, not as SQL NULL.
        return challengeInfo?.run {
            gson.toJson(challengeInfo, ChallengeInfo::class.java)
        } ?: ""
    }
}
