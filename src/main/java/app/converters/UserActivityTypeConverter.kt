/*
 * Room converter that stores UserActivityType by constant name, with empty text standing for null.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.felix.beans.enums.UserActivityType

class UserActivityTypeConverter {
    @TypeConverter
    fun fromName(value: String): UserActivityType? {
        // Only empty text maps to null; any other unknown name makes valueOf throw.
        return if (value.isEmpty()) null
        else UserActivityType.valueOf(value)
    }

    @TypeConverter
    fun toName(type: UserActivityType?): String {
        return type?.name ?: ""
    }
}
