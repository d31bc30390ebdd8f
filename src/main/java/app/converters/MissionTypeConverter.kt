/*
 * Room converter storing MissionType as its constant name; reading uses valueOf, which throws if
 * the stored text names no constant.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.vos.mission.submission.MissionType

class MissionTypeConverter {
    @TypeConverter
    fun parseMissionType(value: String): MissionType {
        return MissionType.valueOf(value)
    }

    @TypeConverter
    fun formatMissionType(value: MissionType): String {
        return value.name
    }
}
