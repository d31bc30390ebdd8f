/*
 * Room converter that stores a map from integer option keys to integer counts as a JSON object
 * through the shared Gson.
 */
package app.converters

import android.text.TextUtils
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import java.lang.reflect.Type
import org.json.JSONObject

class OptionCountsConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    /**
     * Null or empty text gives an empty map; for {"3":12}, Gson parses the string key back into
     * the integer 3, mapped to 12.
     */
    @TypeConverter
    fun parseIntMap(optionWithCounts: String?): Map<Int, Int> {
        if (TextUtils.isEmpty(optionWithCounts)) {
            return HashMap()
        }

        val mapType: Type = object : TypeToken<Map<Int?, Int?>?>() {}.type
        return gson.fromJson(optionWithCounts, mapType)
    }

    @TypeConverter
    fun formatIntMap(optionWithCounts: Map<Int, Int>?): String {
        if (optionWithCounts == null) return JSONObject().toString()
        return gson.toJson(optionWithCounts)
    }
}
