/*
 * Converts a list of Remediation to and from a JSON array string for Room. Parsing splits the
 * array with org.json and hands each object's text to Gson. Encoding wraps each Gson result in a
 * JSONObject before adding it to the array.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.coaching.Remediation
import org.json.JSONArray
import org.json.JSONObject

@ProvidedTypeConverter
class RemediationListConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    @TypeConverter
    fun parseRemediations(jsonString: String?): List<Remediation> {
        val remediations = mutableListOf<Remediation>()

        // Null input yields an empty list. Malformed JSON, or a non-object element, throws
        // JSONException.
        jsonString?.let {
            val remediationJsonArray = JSONArray(jsonString)
            for (i in 0 until remediationJsonArray.length()) {
                // Re-serializing each element lets Gson bind it to Remediation.
                val remediationJsonString = remediationJsonArray.getJSONObject(i).toString()
                remediations.add(
                    gson.fromJson(
                        remediationJsonString,
                        Remediation::class.java
                    )
                )
            }
        }

        return remediations
    }

    @TypeConverter
    fun encodeRemediations(remediations: List<Remediation>?): String {
        val remediationJsonArray = JSONArray()

        remediations?.forEach {
            remediationJsonArray.put(JSONObject(gson.toJson(it, Remediation::class.java)))
        }

        // Null and empty lists both encode as "[]", which reads back as an empty list.
        return remediationJsonArray.toString()
    }
}
