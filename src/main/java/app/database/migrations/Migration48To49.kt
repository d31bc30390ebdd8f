/*
 * Schema step 48→49: adds a nullable `deeplink_url` column to `download`, so existing rows read
 * NULL.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration48To49 {
    val migration: Migration = object : Migration(48, 49) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `download` ADD COLUMN `deeplink_url` TEXT DEFAULT NULL;");
        }
    }

}
