/*
 * Turns a stored integer into a WelbeTraType by scanning every value for a matching id.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.caltavik.android.database.enums.WelbeTraType

@ProvidedTypeConverter
class WelbeTraTypeConverter {
    @TypeConverter
    fun findWelbeTraTypeById(statusId: Int): WelbeTraType {
        // Returns the first value in declaration order whose id matches, or NONE when none does.
        return WelbeTraType.values().find { it.id == statusId } ?: WelbeTraType.NONE
    }
}
