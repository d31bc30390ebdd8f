/*
 * Room converter that reads EntityStatus from its name with valueOf, treating a null column as
 * NOT_STARTED.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.EntityStatus

class EntityStatusConverter {
    @TypeConverter
    fun parseEntityStatus(string: String?): EntityStatus {
        return if (string == null) EntityStatus.NOT_STARTED else EntityStatus.valueOf(string)
    }
}
