package app.converters

import android.text.TextUtils
import androidx.room.TypeConverter
import com.caltavik.felix.beans.enums.UnitType

/**
 * Null and NONE are both stored as "NONE", so both read back as NONE.
 */
class UnitTypeConverter {

    /**
     * Convert string value to object unit type.
     */
    @TypeConverter
    fun fromName(value: String?): UnitType {
        // Unknown names make valueOf throw IllegalArgumentException.
        return if (TextUtils.isEmpty(value)) UnitType.NONE
        else UnitType.valueOf(value!!)
    }

    /**
     *  Convert unit type to string value.
     */
    @TypeConverter
    fun toName(type: UnitType?): String = type?.name ?: "NONE"
}
