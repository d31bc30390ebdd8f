/*
 * Recomputes the id of every mt_submission_parent row as entityId_sessionNumber_SUBMIT, for
 * example 'a7' and 2 give 'a7_2_SUBMIT'. The statement comes from getSubmissionParentIdUpdateSql
 * so that 68→69 can reuse it.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object SubmissionParentIdMigration67To68 {
    val migration = object : Migration(67, 68) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(getSubmissionParentIdUpdateSql())
        }
    }

    fun getSubmissionParentIdUpdateSql(): String {
        return "UPDATE mt_submission_parent SET id = `entityId`||'_'||`sessionNumber`||'_SUBMIT'"
    }
}
