/*
 * Room type converter that stores a list of Certification as JSON array text, using the shared
 * Gson from GsonProvider, which is fetched lazily on first use.
 */
package app.converters

import android.text.TextUtils
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.caltavik.android.database.entities.user.Certification

class CertificationListConverter {
    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun fromJson(jsonValue: String?): List<Certification> {

        // Null or empty text gives an empty mutable list instead of null.
        if (TextUtils.isEmpty(jsonValue)) return mutableListOf()

        return gson.fromJson(jsonValue, CertificationListType().type)
    }

    @TypeConverter
    fun toJson(list: List<Certification>?): String {
        // A null list is written as "[]", so reading it back gives an empty list.
        return if (list == null) "[]" else gson.toJson(list)
    }

    private class CertificationListType : TypeToken<List<Certification>>()
}
