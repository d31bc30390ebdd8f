/*
 * Schema step 49→50: adds nullable low and high target-range text columns to coaching mission
 * activities. Existing rows get NULL for both.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration49To50 {
    val migration: Migration = object : Migration(49, 50) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `mt_coaching_mission_activity` ADD COLUMN `staticNodetargetRange_low` TEXT DEFAULT NULL;");
            database.execSQL("ALTER TABLE `mt_coaching_mission_activity` ADD COLUMN `staticNodetargetRange_high` TEXT DEFAULT NULL;");
        }
    }
}
