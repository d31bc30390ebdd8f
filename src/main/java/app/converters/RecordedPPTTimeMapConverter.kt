/*
 * Room converter that stores a map of long keys to integer values as a JSON object, read and
 * written with the shared Gson.
 */
package app.converters

import android.text.TextUtils
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.LinkedHashMap
import org.json.JSONObject

class RecordedPPTTimeMapConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    /**
     * Null or empty text gives an empty LinkedHashMap; otherwise Gson parses each string key back
     * into a Long, so {"1500":2} becomes 1500 mapped to 2.
     */
    @TypeConverter
    fun parseLongIntMap(recordedPPTTsMap: String?): Map<Long, Int> {
        if (TextUtils.isEmpty(recordedPPTTsMap)) {
            return LinkedHashMap()
        }

        val mapType: Type = object : TypeToken<Map<Long?, Int?>?>() {}.type
        return gson.fromJson(recordedPPTTsMap, mapType)
    }

    @TypeConverter
    fun formatLongIntMap(recordedPPTTsMap: Map<Long?, Int?>?): String {
        if (recordedPPTTsMap == null) return JSONObject().toString()

        return gson.toJson(recordedPPTTsMap)
    }
}
