/*
 * Room converter that turns a stored integer into a SectionType through SectionType.from.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.vos.coaching.SectionType

class SectionTypeConverter {
  @TypeConverter
  fun fromId(id: Int): SectionType {
    return SectionType.from(id)
  }
}
