/*
 * Room converter that reads a NotificationData object from Gson JSON text, using a TypeToken for
 * the target type.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.caltavik.android.database.entities.notification.NotificationData

class NotificationDataConverter {

  val gson: Gson by lazy { GsonProvider.instance.gson }

  @TypeConverter
  fun parseNotificationData(value: String?): NotificationData {
    // Null or empty text gives a default NotificationData instead of null, so a missing column
    // still yields an object.
    if (value.isNullOrEmpty()) {
      return NotificationData()
    }
    val type = NotificationDataType().type
    return gson.fromJson(value, type)
  }

  private class NotificationDataType : TypeToken<NotificationData>()
}
