/*
 * Room converter that turns a list of Children into Gson JSON text and back, using a TypeToken to
 * keep the element type.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.module.Children

class ChildrenListConverter2 {
    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun parseChildrenList(str: String?): List<Children> {
        // Blank text, including whitespace only, returns an empty mutable list instead of reaching
        // Gson.
        if (str.isNullOrBlank()) {
            return mutableListOf()
        }
        val listType = ChildrenListType().type
        return gson.fromJson(str, listType)
    }


    @TypeConverter
    fun formatChildrenList(values: List<Children>?): String {
        // Null and empty lists both store an empty string, which the parser maps back to an empty
        // list.
        return if (values.isNullOrEmpty()) "" else gson.toJson(values)
    }

    private class ChildrenListType : TypeToken<List<Children>>()
}
