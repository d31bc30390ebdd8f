/*
 * Room type converter that stores a list of ManagerField as JSON array text through the shared
 * Gson, without any null or empty checks of its own.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.caltavik.android.database.entities.user.ManagerField

class ManagerFieldListConverter {
    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun fromJson(
            jsonValue: String?
    ): List<ManagerField>? =
            gson.fromJson(
                    jsonValue, ManagerFieldListType().type
            )

    @TypeConverter
    fun toJson(list: List<ManagerField>?): String? =
            gson.toJson(list)

    /**
     * The anonymous TypeToken subclass keeps the generic element type available at runtime.
     */
    private class ManagerFieldListType :
            TypeToken<List<ManagerField>>()
}
