/*
 * Upgrades the schema from 66 to 67 in one migrate call that works table by table. It adds draft
 * and submission-type columns to mt_submission, draft-tracking columns to mt_mission_draft, two
 * columns to mt_submission_parent and a tone-analysis column to mt_coaching_mission_activity. It
 * then rebuilds mt_submission_parent keyed by a new text id, and finally adds four columns to
 * mt_notification. The column additions do not depend on each other. The mt_submission_parent
 * rebuild must run as create, copy, drop, rename in that order, because the rename needs the old
 * name to be free. The statements run one at a time, and any statement that throws stops the
 * migration.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * All statements of this step sit inline in migrate. Dropping mt_submission_parent later also
 * removes any indices or triggers defined on it, and the replacement table declares nothing beyond
 * its primary key.
 */
object SubmissionDraftMigration66To67 {
    /**
     * Covers exactly 66→67. The 67→68 and 68→69 steps then rewrite the ids this step derives,
     * using the same entityId_sessionNumber_SUBMIT pattern.
     */
    val migration = object : Migration(66, 67) {
        // In the rebuild, the copy names only id, entityId, sessionNumber, state and createdAt, so
        // each copied row takes the new table's defaults for everything else: entityVersion 1,
        // draftId '', submissionType 'SUBMIT', activityRecordId '' and remoteDraftOrder -1. The
        // submissionType and draftId columns added to the old table a few statements earlier are
        // dropped along with it. The id is built by concatenation; for example, entityId 'a7' with
        // sessionNumber 2 becomes 'a7_2_SUBMIT'. A NULL entityId or sessionNumber makes the id
        // NULL, and two old rows with the same pair produce the same id; either case fails the
        // insert against NOT NULL or the primary key.
        override fun migrate(db: SupportSQLiteDatabase) {

            // Adding draftId (TEXT, not null, default empty)
            db.execSQL(
                alterTableAddColumn(
                    "mt_submission",
                    "draftId",
                    ColumnType.TEXT.type
                ) + defaultEmptyNotNullSql()
            )

            // Adding submissionType (TEXT, not null, default 'SUBMIT')
            db.execSQL(
                alterTableAddColumn(
                    "mt_submission",
                    "submissionType",
                    ColumnType.TEXT.type
                ) + " DEFAULT 'SUBMIT' NOT NULL"
            )

            // Adding lastModifiedDate (nullable INTEGER)
            db.execSQL(
                alterTableAddColumn(
                    "mt_submission",
                    "lastModifiedDate",
                    ColumnType.INTEGER.type
                ) + defaultNullSql()
            )
            // =========================================================
            // ADDING NEW COLUMNS TO mt_mission_draft
            // =========================================================
            //
            // isSubmitted:
            //      Whether this draft has been submitted
            //      Default = false (0)
            //
            // activityRecordId:
            //      Default = null
            //
            // remoteDraftOrder:
            //      Default = null
            //
            // submittedSessionNo:
            //      Default = null
            //
            // ==========================================================

            // -------------------------
            // isSubmitted
            // -------------------------
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_mission_draft",
                    columnName = "isSubmitted",
                    type = ColumnType.INTEGER.type
                ) + " NOT NULL DEFAULT 0"
            )

            // -------------------------
            // activityRecordId
            // -------------------------
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_mission_draft",
                    columnName = "activityRecordId",
                    type = ColumnType.TEXT.type
                ) + defaultNullSql()
            )

            // -------------------------
            // remoteDraftOrder
            // -------------------------
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_mission_draft",
                    columnName = "remoteDraftOrder",
                    type = ColumnType.INTEGER.type
                ) + defaultNullSql()
            )

            // -------------------------
            // submittedSessionNo
            // -------------------------
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_mission_draft",
                    columnName = "submittedSessionNo",
                    type = ColumnType.INTEGER.type
                ) + defaultNullSql()
            )

            // adding new columns to mt_submission_parent
            // submission type with default 'SUBMIT'
            db.execSQL(
                alterTableAddColumn(
                    "mt_submission_parent",
                    "submissionType",
                    ColumnType.TEXT.type
                ) + " DEFAULT 'SUBMIT' NOT NULL"
            )

            // Adding draftId (TEXT, not null, default empty)
            db.execSQL(
                alterTableAddColumn(
                    "mt_submission_parent",
                    "draftId",
                    ColumnType.TEXT.type
                ) + defaultEmptyNotNullSql()
            )

            // Adds a column with the defaultNullSql suffix. The rebuild below touches only
            // mt_submission_parent, so this statement's place in the sequence does not matter.
            // Throughout this step, the NOT NULL columns added by ALTER (submissionType and
            // isSubmitted) carry a default, because SQLite rejects NOT NULL on an added column
            // without one. That default is what every existing row receives; for example, each old
            // mt_submission row reads 'SUBMIT'.
            db.execSQL(
                alterTableAddColumn(
                    "mt_coaching_mission_activity",
                    "staticNodeenableToneAnalysis",
                    ColumnType.INTEGER.type
                ) + defaultNullSql()
            )


            // Rebuild mt_submission_parent with id as primary key.

            // ...............................................................
            // Create new table
            // ...............................................................
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `mt_submission_parent_new` " +
                        "(`entityId` TEXT NOT NULL, " +
                        "`entityVersion` INTEGER NOT NULL DEFAULT 1, " +
                        "`sessionNumber` INTEGER NOT NULL, " +
                        "`draftId` TEXT NOT NULL DEFAULT '', " +
                        "`submissionType` TEXT NOT NULL DEFAULT 'SUBMIT', " +
                        "`activityRecordId` TEXT NOT NULL DEFAULT '', " +
                        "`remoteDraftOrder` INTEGER NOT NULL DEFAULT -1, " +
                        "`createdAt` INTEGER NOT NULL, " +
                        "`state` TEXT NOT NULL, " +
                        "`id` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))"
            )

// ...............................................................
// Copy existing data
// ...............................................................
            db.execSQL(
                "INSERT INTO `mt_submission_parent_new` " +
                        "(`id`,`entityId`, `sessionNumber`, `state`, `createdAt`) " +
                        "SELECT " +
                        "`entityId`||'_'||`sessionNumber`||'_SUBMIT' AS `id`," +
                        "`entityId`, " +
                        "`sessionNumber`, " +
                        "`state`, " +
                        "`createdAt` " +
                        "FROM `mt_submission_parent`"
            )

// ...............................................................
// Drop old table
// ...............................................................
            db.execSQL("DROP TABLE mt_submission_parent")

// ...............................................................
// Rename new table
// ...............................................................
            db.execSQL("ALTER TABLE mt_submission_parent_new RENAME TO mt_submission_parent")

            // =========================================================
            // ADDING NEW COLUMNS TO mt_notification
            // =========================================================
            //
            // sessionNo, activityRecordId, draftOrder, entityName:
            //      all nullable, default null
            //
            // ==========================================================

            // -------------------------
            // sessionNo
            // -------------------------
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_notification",
                    columnName = "sessionNo",
                    type = ColumnType.INTEGER.type
                ) + defaultNullSql()
            )

            // -------------------------
            // activityRecordId
            // -------------------------
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_notification",
                    columnName = "activityRecordId",
                    type = ColumnType.TEXT.type
                ) + defaultNullSql()
            )

            // -------------------------
            // draftOrder
            // -------------------------
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_notification",
                    columnName = "draftOrder",
                    type = ColumnType.INTEGER.type
                ) + defaultNullSql()
            )

            // -------------------------
            // entityName
            // -------------------------
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_notification",
                    columnName = "entityName",
                    type = ColumnType.TEXT.type
                ) + defaultNullSql()
            )
        }
    }
}
