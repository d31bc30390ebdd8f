package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.coaching.StaticNode
import org.json.JSONObject

class StaticNodeConverter {

    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun parseStaticNode(string: String?): StaticNode? {
        // Gson returns null for null or empty text.
        return gson.fromJson(string, StaticNode::class.java)
    }

    @TypeConverter
    fun formatStaticNode(node: StaticNode?): String {
        // Gson output for a non-null node is reparsed by JSONObject, so it must be a JSON object.
        if (node == null) return gson.toJson(node, StaticNode::class.java)
        return JSONObject(gson.toJson(node, StaticNode::class.java)).toString()
    }
}
