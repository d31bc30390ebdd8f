/*
 * Room type converter that stores a map of String keys to ChallengeInfo as one JSON object. Gson
 * turns each key into a property name and each value into a nested object.
 */
package app.converters

import android.text.TextUtils
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.caltavik.android.database.entities.module.ChallengeInfo

class ChallengeInfoMapConverter {
    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun fromJson(jsonValue: String?): Map<String, ChallengeInfo> {

        // Null or empty text, including the "" that toJson writes for a null map, reads back as an
        // empty map rather than null.
        if (TextUtils.isEmpty(jsonValue)) return emptyMap()

        return gson.fromJson<Map<String, ChallengeInfo>>(
                jsonValue,
                ChallengeInfoMapReadType().type
        )
    }

    @TypeConverter
    fun toJson(map: Map<String, ChallengeInfo>?): String {
        return if (null != map)
            // The explicit map type makes Gson serialize the values as ChallengeInfo, whatever the
            // runtime map class is.
            gson.toJson(map, ChallengeInfoMapWriteType().type)
        else ""
    }

    /**
     * The anonymous TypeToken subclass keeps the generic Map<String, ChallengeInfo> type at
     * runtime for reading.
     */
    private class ChallengeInfoMapReadType :
            TypeToken<Map<String, ChallengeInfo>>()

    /**
     * This is the same generic type as the read token and is used only when writing.
     */
    private class ChallengeInfoMapWriteType :
            TypeToken<Map<String, ChallengeInfo>>()
}
