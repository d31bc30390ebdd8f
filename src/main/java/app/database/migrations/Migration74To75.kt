/*
 * Schema step 74→75: removes the two accreditation tables using statements built by `dropTable`,
 * and logs the elapsed time.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.CalendarHelper

object Migration74To75 {
    val migration: Migration = object : Migration(74, 75) {
        override fun migrate(database: SupportSQLiteDatabase) {
            val start = CalendarHelper.currentTimeMillis()
            database.execSQL(dropTable("mt_accreditation"))
            database.execSQL(dropTable("mt_accreditation_aggregate"))
            logMigrationTime(this, start)
        }
    }
}
