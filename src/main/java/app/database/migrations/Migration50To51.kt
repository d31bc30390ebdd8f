/*
 * Schema step 50→51: adds nullable columns to mission activities and drafts, then rebuilds
 * `mt_submission` through a backup table and creates `mt_submission_parent`. SQLite cannot change
 * a table's key or constraints in place, so the rebuild creates the new shape, copies the rows,
 * drops the old table and renames the copy.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration50To51 {
    val migration: Migration = object : Migration(50, 51) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `mt_coaching_mission_activity` ADD COLUMN `documentList` TEXT DEFAULT NULL;")
            database.execSQL("ALTER TABLE `mt_mission_draft` ADD COLUMN `attachmentMedias` TEXT DEFAULT null;")
            database.execSQL("ALTER TABLE `mt_mission_draft` ADD COLUMN `htmlText` TEXT DEFAULT null;")

            // In the new shape, `id` is the primary key and the transfer and media fields are
            // nullable.
            database.execSQL("CREATE TABLE IF NOT EXISTS `mt_submission_backup` (`userId` TEXT NOT NULL, " +
                "`entityId` TEXT NOT NULL, `entityVersion` INTEGER NOT NULL, `fileLocalPath` TEXT NOT NULL, " +
                "`transferId` INTEGER, `sessionNumber` INTEGER, `mediaId` TEXT, `mediaType` TEXT, " +
                "`mediaName` TEXT, `s3Path` TEXT, `totalBytes` INTEGER, `uploadedBytes` INTEGER, " +
                "`state` TEXT NOT NULL, `id` TEXT PRIMARY KEY  NOT NULL, `createdAt` INTEGER NOT NULL)")

            // Old submission rows are copied over before the old table is dropped.
            database.execSQL("INSERT OR IGNORE INTO `mt_submission_backup` (`userId`, `entityId`, `entityVersion`, " +
                "`fileLocalPath`, `transferId`, `sessionNumber`, `mediaId`, `mediaType`, `mediaName`, `s3Path`, " +
                "`totalBytes`, `uploadedBytes`, `state`, `id`, `createdAt`) SELECT `userId`, `entityId`, " +
                "`entityVersion`, `fileLocalPath`, `transferId`, `sessionNumber`, `mediaId`, `mediaType`, " +
                "`mediaName`, `s3Path`, `totalBytes`, `uploadedBytes`, `state`, `id`, `createdAt` FROM `mt_submission`")
            // This step must come after the copy, because the copy reads from this table.
            database.execSQL("DROP TABLE IF EXISTS `mt_submission`");
            // Renaming gives the rebuilt table the original name, so later queries reach the new
            // definition.
            database.execSQL("ALTER TABLE `mt_submission_backup` RENAME TO `mt_submission`");

            // Keyed by entity and session number, so each pair has one parent row.
            database.execSQL("CREATE TABLE IF NOT EXISTS `mt_submission_parent` (`entityId` TEXT NOT NULL," +
                " `sessionNumber` INTEGER NOT NULL, `state` TEXT NOT NULL, `createdAt` " +
                "INTEGER NOT NULL, PRIMARY KEY(`entityId`, `sessionNumber`))");
        }
    }
}
