/*
 * Adds accessType to mt_series with existing rows taking 'PUBLIC', then sets 'ASSIGNED' where
 * visibility is 'INVITE_ONLY', so invite-only series end as ASSIGNED and all others as PUBLIC.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.CalendarHelper

val MIGRATION_71_72: Migration = object : Migration(71, 72) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val time = CalendarHelper.currentTimeMillis()

        db.execSQL(alterTableAddColumn("mt_series", "accessType", ColumnType.TEXT.type) + " DEFAULT 'PUBLIC'")
        db.execSQL("UPDATE `mt_series` SET accessType = 'ASSIGNED' WHERE visibility = 'INVITE_ONLY'")

        logMigrationTime(this, time)
    }
}
