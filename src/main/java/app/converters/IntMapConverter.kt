/*
 * Room converter that stores a map of string keys to integer counts as a JSON object, read and
 * written with the shared Gson.
 */
package app.converters

import android.text.TextUtils
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.HashMap
import org.json.JSONObject

class IntMapConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    /**
     * Null or empty text gives an empty map.
     */
    @TypeConverter
    fun parseStringIntMap(optionWithCounts: String?): Map<String?, Int?> {
        if (TextUtils.isEmpty(optionWithCounts)) {
            return HashMap()
        }

        val mapType: Type = object : TypeToken<Map<String?, Int?>?>() {}.type
        return gson.fromJson(optionWithCounts, mapType)
    }

    @TypeConverter
    fun formatStringIntMap(optionWithCounts: Map<String?, Int?>?): String {
        // Null is written as "{}", which parses back to an empty map.
        if (optionWithCounts == null) return JSONObject().toString()
        return gson.toJson(optionWithCounts)
    }
}
