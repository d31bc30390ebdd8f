/*
 * Schema step 72→73: adds a `type` column to `download` and logs how long the step took.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.download.db.DownloadType
import app.util.CalendarHelper

object Migration72To73 {
    val migration: Migration  = object : Migration(72, 73) {
        override fun migrate(database: SupportSQLiteDatabase) {
            val startTime =  CalendarHelper.currentTimeMillis()
            // Existing rows read the default, which is the `DownloadType.MEDIA` constant's name.
            database.execSQL(alterTableAddColumn("download", "type", ColumnType.TEXT.type) + " DEFAULT '${DownloadType.MEDIA.name}'")
            logMigrationTime(this, startTime)
        }
    }
}
