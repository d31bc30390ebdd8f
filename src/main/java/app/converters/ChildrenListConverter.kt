package app.converters

import android.text.TextUtils
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.module.Children

class ChildrenListConverter {
    private val gson: Gson by lazy { GsonProvider.instance.gson }

    /**
     * Convert jsonString value to object list.
     */
    @TypeConverter
    fun fromJson(value: String?): List<Children>? {
        // Null or empty input gives null here, unlike the list converters that return an empty
        // list.
        return if (TextUtils.isEmpty(value)) null
        else gson.fromJson(value, ChildrenListType().type)
    }

    /**
     *  Convert object list to jsonString value.
     */
    @TypeConverter
    fun toJson(list: List<Children>?): String {
        // A null list is stored as "", so it reads back as null.
        return if (list == null) "" else gson.toJson(list)
    }

    /**
     * Type token for a list of [Children], used for the generic list to jsonString conversion.
     */
    class ChildrenListType : TypeToken<List<Children>>()
}
