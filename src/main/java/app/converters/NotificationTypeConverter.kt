/*
 * Room converter that stores NotificationType by its constant name.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.felix.beans.notification.NotificationType

class NotificationTypeConverter {
    /**
     * Null text gives NONE; an unmatched name makes valueOf throw IllegalArgumentException.
     */
    @TypeConverter
    fun parseType(type: String?): NotificationType {
        if (type != null) {
            val value = NotificationType.valueOf(type)
            if (value != null) {
                return value
            }
        }
        return NotificationType.NONE
    }

    /**
     * The parameter is non-null, so callers must always pass a type.
     */
    @TypeConverter
    fun formatType(type: NotificationType): String? {
        return type.name
    }
}
