/*
 * Stores DueDateType by enum name. NONE stands in for null when writing, and for null or empty
 * text when reading.
 */
package app.converters

import android.text.TextUtils
import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.caltavik.felix.beans.enums.DueDateType

@ProvidedTypeConverter
class DueDateTypeConverter {
    @TypeConverter
    fun parseDueDateType(dueDateTypeName: String?): DueDateType? {
        // Any non-empty text must match an enum name exactly, or valueOf throws
        // IllegalArgumentException.
        return if (TextUtils.isEmpty(dueDateTypeName)) DueDateType.NONE else DueDateType.valueOf(
            dueDateTypeName!!
        )
    }

    @TypeConverter
    fun encodeDueDateType(dueDateType: DueDateType?): String? {
        return dueDateType?.name ?: DueDateType.NONE.name
    }
}
