/*
 * Room converter that stores ActionStatus as its constant name and restores it with valueOf, which
 * throws on unknown text.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.parser.dwo.module.base.ActionStatus

class ActionStatusConverter {
  @TypeConverter
  fun parseActionStatus(value: String): ActionStatus {
    return ActionStatus.valueOf(value)
  }

  @TypeConverter
  fun formatActionStatus(value: ActionStatus): String {
    return value.name
  }
}
