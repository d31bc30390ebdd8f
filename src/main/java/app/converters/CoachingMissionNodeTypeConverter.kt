/*
 * One-way Room converter that stores a CoachingMissionNodeType as its value property.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.CoachingMissionNodeType

class CoachingMissionNodeTypeConverter {
    @TypeConverter
    fun toValue(value: CoachingMissionNodeType) = value.value
}
