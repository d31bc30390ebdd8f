/*
 * Room converter between EntityState and its name text, mapping null to UNKNOWN in both
 * directions.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.EntityState

class EntityStateConverter {
    @TypeConverter
    fun parseEntityState(stateName: String?): EntityState {
        return if (stateName != null) EntityState.valueOf(stateName) else EntityState.UNKNOWN
    }

    @TypeConverter
    fun formatEntityState(entityState: EntityState?): String {
        // A value written as ACTIVE is read back through valueOf as the constant named ACTIVE, so
        // CHALLENGE_ADDED does not survive a round trip.
        return if (entityState != null) when (entityState) {
            // CHALLENGE_ADDED is stored as ACTIVE
            EntityState.CHALLENGE_ADDED -> "ACTIVE"
            else -> entityState.name
        } else EntityState.UNKNOWN.name
    }
}
