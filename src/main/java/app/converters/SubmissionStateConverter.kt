/*
 * Room converter storing SubmissionState as its constant name and restoring it with valueOf, which
 * throws on text that names no constant.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.SubmissionState

class SubmissionStateConverter {
    @TypeConverter
    fun parseSubmissionState(value: String): SubmissionState {
        return SubmissionState.valueOf(value)
    }

    @TypeConverter
    fun formatSubmissionState(value: SubmissionState): String {
        return value.name
    }
}
