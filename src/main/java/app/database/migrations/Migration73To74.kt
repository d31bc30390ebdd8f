/*
 * Schema step 73→74: adds five columns to learning-object metadata and `parentEmbedLoId` to
 * learning-object user data, none of them with defaults.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.CalendarHelper

object Migration73To74 {

    val migration: Migration = object : Migration(73, 74) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The start time is captured before any statement runs, so the logged duration covers
            // all six ALTERs.
            val start = CalendarHelper.currentTimeMillis()
            database.execSQL(alterTableAddColumn("mt_learning_object_meta", "remoteType", ColumnType.INTEGER.type))
            database.execSQL(alterTableAddColumn("mt_learning_object_meta", "children", ColumnType.TEXT.type))
            database.execSQL(alterTableAddColumn("mt_learning_object_meta", "timeStamp", ColumnType.INTEGER.type))
            database.execSQL(alterTableAddColumn("mt_learning_object_meta", "parentEmbedLoId", ColumnType.TEXT.type))
            database.execSQL(alterTableAddColumn("mt_learning_object_meta", "eloOfflineAvailable", ColumnType.INTEGER.type))
            // The same column name is added on the user-data table as on the metadata table above.
            database.execSQL(alterTableAddColumn("mt_learning_object_user_data", "parentEmbedLoId", ColumnType.TEXT.type))
            logMigrationTime(this, start)
        }
    }
}
