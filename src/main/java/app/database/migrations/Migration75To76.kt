/*
 * Schema step 75→76: rebuilds `mt_recent_search` with `searchQuery` as the primary key, copying
 * the existing rows across.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.CalendarHelper

object Migration75To76 {
    val migration: Migration = object : Migration(75, 76) {
        override fun migrate(database: SupportSQLiteDatabase) {
            val start = CalendarHelper.currentTimeMillis()
            // A new table is needed because SQLite cannot add a primary key to an existing table.
            database.execSQL("CREATE TABLE IF NOT EXISTS `mt_recent_search_new` (" +
                    "`searchQuery` TEXT NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`searchColumnType` INTEGER, " +
                    "PRIMARY KEY(`searchQuery`))")

            // This is a plain INSERT, so two old rows with the same `searchQuery` would violate
            // the key and abort the migration.
            database.execSQL("INSERT INTO `mt_recent_search_new` " +
                    "(`searchQuery`,`timestamp`,`searchColumnType`) " +
                    "SELECT `searchQuery`,`timestamp`,`searchColumnType` " +
                    "FROM `mt_recent_search`")

            // The old table is dropped only after its rows have been copied.
            database.execSQL("DROP TABLE mt_recent_search")
            database.execSQL("ALTER TABLE mt_recent_search_new RENAME TO mt_recent_search")

            logMigrationTime(this, start)
        }
    }
}
