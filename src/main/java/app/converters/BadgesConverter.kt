/*
 * Room converter that stores a BadgeObj list as a JSON array string, converting each element with
 * the shared Gson.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import data.model.BadgeObj
import org.json.JSONArray
import org.json.JSONObject

class BadgesConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    /**
     * Null input gives an empty list, never null; an element that is not a JSON object makes
     * getJSONObject throw.
     */
    @TypeConverter
    public fun parseList(list: String?): List<BadgeObj> {
        val badgeArrayList = arrayListOf<BadgeObj>()
        list?.let {
            val array = JSONArray(list)
            for (i in 0 until array.length()){
                val badge = gson.fromJson(array.getJSONObject(i).toString(), BadgeObj::class.java)
                badgeArrayList.add(badge)
            }
        }
        return badgeArrayList
    }

    /**
     * Null input is written as "[]", which parseList reads back as an empty list.
     */
    @TypeConverter
    public  fun formatList(list: List<BadgeObj>?):String{
        val array = JSONArray()
        list?.forEach {
            val badgeObj = it
            val json = gson.toJson(badgeObj,BadgeObj::class.java)
            array.put(JSONObject(json))
        }
        return array.toString()
    }
}
