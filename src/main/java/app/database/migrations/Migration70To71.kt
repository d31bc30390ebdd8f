/*
 * Reruns the learner account and user table rebuild; if any step throws, it recreates the entity
 * view that the rebuild dropped first and logs the exception, so the upgrade still finishes.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.Logger
import app.util.CalendarHelper

val MIGRATION_70_71: Migration = object : Migration(70, 71) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val time = CalendarHelper.currentTimeMillis()

        try {
            migrateLearnerAccountTable(db, "table_learner_account_new")
        } catch (ex: Exception) {
            createEntityMetaView(db)
            Logger.logException(ex, "MIGRATION_70_71")
        }

        logMigrationTime(this, time)
    }
}
