/*
 * One-way Room converter that writes a list of UserChildren as JSON array text. Each item is
 * serialized by the shared Gson and then placed in an org.json array.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.coaching.UserChildren
import org.json.JSONArray
import org.json.JSONObject

class UserChildrenListConverter {
    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun toJson(userChildrenList: List<UserChildren>?): String {
        val jsonArr = JSONArray()
        userChildrenList?.onEach {
            val itemStsring = gson.toJson(it, UserChildren::class.java)
            // Parsing into a JSONObject nests each item as an object and not as a quoted string; a
            // null list gives "[]".
            jsonArr.put(JSONObject(itemStsring))
        }
        return jsonArr.toString()
    }
}
