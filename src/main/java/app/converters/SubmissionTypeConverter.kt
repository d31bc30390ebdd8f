/*
 * Room converter storing SubmissionType as its constant name and restoring it with valueOf, which
 * throws on text that names no constant.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.entities.mission.SubmissionType

class SubmissionTypeConverter {
    @TypeConverter
    fun parseSubmissionType(value: String): SubmissionType {
        return SubmissionType.valueOf(value)
    }

    @TypeConverter
    fun formatSubmissionType(value: SubmissionType): String {
        return value.name
    }
}
