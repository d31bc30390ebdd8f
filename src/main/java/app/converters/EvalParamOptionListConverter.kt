/*
 * Room converter that stores a list of EvalParamOption as JSON array text, serializing each item
 * with Gson and wrapping it in an org.json object before adding it to the array.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.coaching.EvalParamOption
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EvalParamOptionListConverter {

    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    @Throws(JSONException::class)
    fun parseEvalParamOptions(string: String?): List<EvalParamOption> {
        val list = mutableListOf<EvalParamOption>()
        if(string != null) {
            // Malformed text, including an empty string, makes JSONArray throw JSONException, and
            // getJSONObject throws too if any element is not a JSON object.
            val array = JSONArray(string)
            for (x in 0 until array.length()) {
                list.add(gson.fromJson(array.getJSONObject(x).toString(), EvalParamOption::class.java))
            }
        }
        return list
    }

    @TypeConverter
    fun formatEvalParamOptions(list: List<EvalParamOption>?): String {
        // A null or empty list writes [], which parses back to an empty list.
        val array = JSONArray()
        list?.forEach {
            array.put(JSONObject(gson.toJson(it, EvalParamOption::class.java)))
        }
        return array.toString()
    }
}
