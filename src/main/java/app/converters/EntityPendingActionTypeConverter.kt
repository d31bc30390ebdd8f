/*
 * Room converter storing EntityPendingActionType by its constant name; reading uses valueOf, which
 * throws IllegalArgumentException on a name that matches no constant.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.parser.dwo.module.base.EntityPendingActionType

class EntityPendingActionTypeConverter {
  @TypeConverter
  fun parseActionType(value: String): EntityPendingActionType {
    return EntityPendingActionType.valueOf(value)
  }

  @TypeConverter
  fun formatActionType(value: EntityPendingActionType): String {
    return value.name
  }
}
