/*
 * Room converter storing EvaluationType as its constant name and restoring it with valueOf, which
 * rejects any text that names no constant.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.EvaluationType

class EvaluationTypeConverter {
    @TypeConverter
    fun parseEvaluationType(value: String): EvaluationType {
        return EvaluationType.valueOf(value)
    }

    @TypeConverter
    fun formatEvaluationType(value: EvaluationType): String {
        return value.name
    }
}
