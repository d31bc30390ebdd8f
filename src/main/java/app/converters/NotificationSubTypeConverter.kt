/*
 * Room converter that stores NotificationSubType by constant name, with NONE as the fallback in
 * both directions.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.NotificationSubType

class NotificationSubTypeConverter {
    /**
     * Null text gives NONE, but a name matching no constant makes valueOf throw
     * IllegalArgumentException rather than fall back.
     */
    @TypeConverter
    fun parseSubType(subType: String?): NotificationSubType {
        if (subType != null) {
            val value = NotificationSubType.valueOf(subType)
            if (value != null) {
                return value
            }
        }
        return NotificationSubType.NONE
    }

    @TypeConverter
    fun formatSubType(subType: NotificationSubType?): String? {
        return if (subType != null) {
            val subTypeName = subType.name
            subTypeName ?: "NONE"
        } else {
            "NONE"
        }
    }
}
