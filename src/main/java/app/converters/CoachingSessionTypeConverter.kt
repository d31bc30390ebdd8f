package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.parser.dwo.module.base.CoachingSessionType

/**
 * Room converter that stores CoachingSessionType by constant name. Null passes through in both
 * directions.
 */
class CoachingSessionTypeConverter {
    @TypeConverter
    fun fromName(value: String?) = value?.let { CoachingSessionType.valueOf(it) }

    @TypeConverter
    fun toName(value: CoachingSessionType?) = value?.name
}
