/*
 * Adds a certifications TEXT column to learner_profile for the 53 to 54 upgrade. Because the
 * column is NOT NULL, existing profiles receive the default '[]'.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration53To54
    get() = MIGRATION_53_54

private val MIGRATION_53_54 = object : Migration(53, 54) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val tableName = "learner_profile"
        val columnName = "certifications"
        database.execSQL("ALTER TABLE `$tableName` ADD COLUMN `$columnName` TEXT NOT NULL DEFAULT '[]';")
    }
}
