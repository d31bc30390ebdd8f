/*
 * Schema step 77→78: adds three nullable text columns: reviewer settings on versioned data,
 * reviewers on session summaries, and a child view type on levels.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration77To78 {
    val migration: Migration = object : Migration(77, 78) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(alterTableAddColumn("mt_entity_versioned_data", "settingreviewerSettings", ColumnType.TEXT.type));
            database.execSQL(alterTableAddColumn("mt_coaching_mission_entity_session_summary", "reviewers", ColumnType.TEXT.type));
            database.execSQL(alterTableAddColumn("mt_learning_object_level", "childViewType", ColumnType.TEXT.type));
        }
    }
}
