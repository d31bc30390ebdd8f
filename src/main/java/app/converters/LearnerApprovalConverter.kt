/*
 * Room type converter that stores one LearnerApproval as JSON object text through the shared Gson
 * from GsonProvider.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.coaching.session.LearnerApproval

class LearnerApprovalConverter {
    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun fromJson(stringifiedJsonArray: String?): LearnerApproval? =
            gson.fromJson(stringifiedJsonArray, LearnerApproval::class.java)

    @TypeConverter
    fun toJson(learnerApproval: LearnerApproval?): String =
            gson.toJson(learnerApproval, LearnerApproval::class.java).toString()
}
