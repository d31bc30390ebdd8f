/*
 * Room converter that stores RLRState by constant name. Neither direction accepts null, and an
 * unknown name makes valueOf throw.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.entities.coaching.RLRState

class RlrStateConverter {
    @TypeConverter
    fun fromName(value: String): RLRState = RLRState.valueOf(value)

    @TypeConverter
    fun toName(value: RLRState) = value.name
}
