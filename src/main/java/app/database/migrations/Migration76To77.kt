/*
 * Schema step 76→77: adds `mobileScormMode` to `mt_media`, and existing rows read the default
 * value 'NONE'.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration76To77 {
    val migration: Migration = object : Migration(76, 77) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(alterTableAddColumn("mt_media", "mobileScormMode", ColumnType.TEXT.type) + " DEFAULT 'NONE'")
        }
    }
}
