/*
 * Room converter storing EntityType as its integer value, writing UNKNOWN's value for a null type
 * and mapping back through EntityType.from.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.EntityType

class EntityTypeConverter {
  @TypeConverter
  fun fromId(id: Int): EntityType {
    return EntityType.from(id)
  }

  @TypeConverter
  fun toId(entityType: EntityType?): Int {
    return entityType?.value ?: EntityType.UNKNOWN.value
  }
}
