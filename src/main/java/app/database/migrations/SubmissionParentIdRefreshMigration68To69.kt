/*
 * Reruns the 67→68 statement starting from version 68, resetting every mt_submission_parent id to
 * entityId_sessionNumber_SUBMIT regardless of the ids rows hold by then.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object SubmissionParentIdRefreshMigration68To69 {
    val migration = object : Migration(68, 69) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(SubmissionParentIdMigration67To68.getSubmissionParentIdUpdateSql())
        }
    }
}
