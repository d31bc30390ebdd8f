/*
 * Room converter that writes a SyncStatus as its constant name text.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.entities.sync.SyncStatus

class SyncStatusConverter {
  @TypeConverter
  fun formatSyncStatus(value: SyncStatus): String {
    return value.name
  }
}
