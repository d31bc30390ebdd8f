/*
 * Room converter storing NotificationState by name and reading a null column as NONE; any other
 * text must be an exact constant name, or valueOf throws.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.felix.beans.notification.NotificationState

class NotificationStateConverter {
  @TypeConverter
  fun parseNotificationState(string: String?): NotificationState {
    return if (string != null) NotificationState.valueOf(string) else NotificationState.NONE
  }

  @TypeConverter
  fun formatNotificationState(value: NotificationState): String {
    return value.name
  }
}
