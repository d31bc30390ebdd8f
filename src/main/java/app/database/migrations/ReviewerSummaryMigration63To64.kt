/*
 * Upgrades the schema from 63 to 64 with a single statement that adds an INTEGER
 * consideredForScoring column to mt_coaching_mission_reviewer_session_summary.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ReviewerSummaryMigration63To64 {
    val migration = object : Migration(63, 64) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Nothing is appended to the helper's statement, so the column gets no DEFAULT beyond
            // what alterTableAddColumn itself emits.
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_coaching_mission_reviewer_session_summary",
                    columnName = "consideredForScoring",
                    type = ColumnType.INTEGER.type
                )
            )
        }
    }
}
