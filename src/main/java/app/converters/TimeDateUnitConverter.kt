/*
 * One-way Room converter that reads a TimeDateUnitType through TimeDateUnitType.from.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.TimeDateUnitType

class TimeDateUnitConverter {
    /**
     * Null text, or text for which from returns null, falls back to NONE.
     */
    @TypeConverter
    fun parseUnit(type: String?): TimeDateUnitType? {
        if (type != null) {
            val value = TimeDateUnitType.from(type)
            if (value != null) {
                return value
            }
        }
        return TimeDateUnitType.NONE
    }
}
