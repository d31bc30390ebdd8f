/*
 * Five consecutive schema steps, from version 41 to 46, each a Migration object whose migrate runs
 * raw SQL on the database Room hands it. The first two create tables and the third rebuilds
 * VIEW_ENTITY_META. The fourth adds two nullable columns and rebuilds the view again to expose one
 * of them, and the last adds a column without touching the view. When Room chains these steps to
 * bring an older database up to date, each step assumes the schema the one before it left behind,
 * so their order matters.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Step 41 to 42 creates mt_sync_data keyed by a text id, with a required syncStatus and an
 * optional tag.
 */
val syncDataMigration = object : Migration(41, 42) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Plain CREATE TABLE fails if the table already exists, which stops the migration. Room
        // compares the resulting table with its entity schema after migrating, so the column
        // names, types, nullability and primary key here must match that entity exactly.
        database.execSQL("CREATE TABLE `mt_sync_data` (" +
                "`id` TEXT NOT NULL," +
                "`syncStatus` TEXT NOT NULL, " +
                "`tag` TEXT," +
                "PRIMARY KEY(`id`))")
    }
}

/**
 * Step 42 to 43 creates mt_submission, whose rows carry a local file path, optional media and
 * transfer fields, byte counters and a required state.
 */
val submissionMigration = object : Migration(42, 43) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // AUTOINCREMENT makes SQLite hand out ids above any id ever used, so ids of deleted rows
        // are not reused; SQLite keeps that counter in sqlite_sequence. No column has a default,
        // so an insert must supply userId, entityId, entityVersion, fileLocalPath, state and
        // createdAt, or it fails the NOT NULL check.
        database.execSQL("CREATE TABLE `mt_submission` (" +
                "`userId` TEXT NOT NULL, " +
                "`entityId` TEXT NOT NULL, " +
                "`entityVersion` INTEGER NOT NULL, " +
                "`fileLocalPath` TEXT NOT NULL, " +
                "`transferId` INTEGER, " +
                "`sessionNumber` INTEGER, " +
                "`mediaId` TEXT, " +
                "`mediaType` TEXT, " +
                "`mediaName` TEXT, " +
                "`s3Path` TEXT, " +
                "`totalBytes` INTEGER, " +
                "`uploadedBytes` INTEGER, " +
                "`state` TEXT NOT NULL, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`createdAt` INTEGER NOT NULL" +
                ");")
    }
}

/**
 * Step 43 to 44 only rebuilds VIEW_ENTITY_META and makes no table changes.
 */
val viewMetaMigration = object : Migration(43, 44) {
    // Drop and create run as two statements; a failure in the CREATE leaves the view dropped and
    // propagates out of migrate.
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite cannot replace a view in place, and the CREATE below uses IF NOT EXISTS, so
        // without this drop an older definition would stay.
        database.execSQL("DROP VIEW IF EXISTS `VIEW_ENTITY_META`")
        // Each row is one mt_entity_learner row with a matching learner account, static row and
        // parent row. The remaining joins are LEFT joins and give nulls when nothing matches. In
        // this definition maxScore comes from eg, the gamification row, which is joined only for
        // types 2, 3, 5, 7 and 8. So for a type 9 entity maxScore is null, while the coaching
        // mission columns from cmess may be filled. Entities of type 14 and DEACTIVATED rows are
        // left out, and rows come out by displayOrder from highest to lowest.
        database.execSQL(
                "CREATE VIEW IF NOT EXISTS `VIEW_ENTITY_META` AS SELECT " +
                        " se.name AS seriesName, " +
                        " se.addedOn as seriesAddedOn, " +
                        " se.inviteType as seriesInviteType, " +
                        " se.visibility as seriesVisibility, " +
                        " se.sequentialUnlockingEnabled, " +
                        " ep.seriesId, " +
                        " ep.displayOrder, " +
                        " em.firstIncompleteModuleDisplayOrder, " +
                        " el.learnerId, " +
                        " el.entityId, " +
                        " el.addedOn, " +
                        " el.currentState, " +
                        " el.entityVersion, " +
                        " el.sessionState, " +
                        " es.name, " +
                        " es.type, " +
                        " es.hasPendingWelbeTraSync, " +
                        " es.duevalue, " +
                        " es.duedueDateType, " +
                        " es.duedueDateExpiryAction, " +
                        " es.learnerDueDate_value, " +
                        " es.learnerDueDate_enabled, " +
                        " es.learnerDueDate_dueDateExpiryAction, " +
                        " es.learnerDueDate_dueDateType, " +
                        " es.lastPublishedVersion, " +
                        " es.desc, " +
                        " es.canReattempt, " +
                        " es.isHallOfFame, " +
                        " es.numberOfAllowedReattempts, " +
                        " es.allowMediaDownload, " +
                        " ev.settingtype, " +
                        " ev.settingcertificate, " +
                        " ev.settingcertificateScore, " +
                        " ev.settingcontentScoring, " +
                        " ev.settingrandomize, " +
                        " ev.settingbadges, " +
                        " ev.settingrefMediaIds, " +
                        " eg.certificateReceived, " +
                        " eg.certificateUrl, " +
                        " eg.totalScore, " +
                        " eg.maxScore, " +
                        " eg.lastActivityOn, " +
                        " eg.invitedOn, " +
                        " eg.completedOn, " +
                        " eg.status, " +
                        " eg.percentageCompletion, " +
                        " eg.currentBadgeIdx, " +
                        " eg.completedOn, " +
                        " eg.graceReattempts, " +
                        " eg.reattemptVersion, " +
                        " me.processedPathMid, " +
                        " me.processedPathMap, " +
                        " cmess.current AS sessionCurrentState, " +
                        " cmess.maxScore AS missionCoachingMaxScore, " +
                        " cmess.score AS missionCoachingUserScore, " +
                        " cmess.completedOn AS missionCoachingCompletedOn, " +
                        " cmess.submittedOn AS missionCoachingSubmittedOn, " +
                        " cmess.certificatePath AS missionCoachingCertificatePath, " +
                        " cmess.certificate AS missionCoachingCertificateEnabled, " +
                        " cmess.percentage AS missionCoachingScorePercentage" +
                        " FROM  " +
                        " mt_entity_learner el  " +
                        " INNER JOIN learner_account la On el.learnerId = la.learnerId  " +
                        " INNER JOIN mt_entity_static es" +
                        " ON es.entityId = el.entityId  " +
                        " INNER JOIN mt_entity_parent ep" +
                        " ON ep.entityId = el.entityId  " +
                        " LEFT JOIN mt_series se" +
                        " ON ep.seriesId = se.seriesId " +
                        // current entity version data
                        " LEFT JOIN mt_entity_versioned_data ev" +
                        " ON ev.entityId = el.entityId  " +
                        " AND ev.settingversion = el.entityVersion  " +
                        " LEFT JOIN mt_series_meta em" +
                        " ON ep.seriesId = em.seriesId  " +
                        " LEFT JOIN mt_media me" +
                        " ON es.mediaId = me.id  " +
                        " LEFT JOIN mt_entity_gamification eg" +
                        " ON el.entityId = eg.entityId  " +
                        " AND es.type IN (2, 3, 5, 7, 8)  " +
                        " LEFT JOIN mt_coaching_mission_entity_summary cmes" +
                        " ON cmes.entityId = el.entityId  " +
                        " AND cmes.userId = la.learnerId  " +
                        " AND es.type IN (9, 10, 11, 12, 13)  " +
                        " LEFT JOIN mt_coaching_mission_entity_session_summary cmess" +
                        " ON cmess.entityId = cmes.entityId  " +
                        " AND cmes.sessionNo = cmess.sessionNo  " +
                        " AND cmess.userId = la.learnerId " +
                        "WHERE  " +
                        " el.currentState != 'DEACTIVATED'  " +
                        " AND es.type != 14 " +
                        "ORDER BY  " +
                        " ep.displayOrder DESC"
        )
    }
}

/**
 * Step 44 to 45 makes two column additions followed by a view rebuild.
 */
val parentIdMigration = object : Migration(44, 45) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // With DEFAULT NULL, every existing DOWNLOAD row reads parentId as null until it is
        // written; ADD COLUMN leaves the existing rows in place.
        database.execSQL("ALTER TABLE DOWNLOAD ADD COLUMN parentId TEXT DEFAULT NULL")

        // This column has to exist before the view below is created, since the view selects
        // el.moduleRelevance.
        database.execSQL("ALTER TABLE mt_entity_learner ADD COLUMN moduleRelevance TEXT  DEFAULT NULL ")

        // Recreate view to include moduleRelevance
        database.execSQL("DROP VIEW IF EXISTS `VIEW_ENTITY_META`")
        // Uses the same joins, filters and ordering as the 43 to 44 view; the only added output
        // column is el.moduleRelevance, placed after el.sessionState.
        database.execSQL(
                "CREATE VIEW IF NOT EXISTS `VIEW_ENTITY_META` AS SELECT " +
                        " se.name AS seriesName, " +
                        " se.addedOn as seriesAddedOn, " +
                        " se.inviteType as seriesInviteType, " +
                        " se.visibility as seriesVisibility, " +
                        " se.sequentialUnlockingEnabled, " +
                        " ep.seriesId, " +
                        " ep.displayOrder, " +
                        " em.firstIncompleteModuleDisplayOrder, " +
                        " el.learnerId, " +
                        " el.entityId, " +
                        " el.addedOn, " +
                        " el.currentState, " +
                        " el.entityVersion, " +
                        " el.sessionState, " +
                        " el.moduleRelevance, " +
                        " es.name, " +
                        " es.type, " +
                        " es.hasPendingWelbeTraSync, " +
                        " es.duevalue, " +
                        " es.duedueDateType, " +
                        " es.duedueDateExpiryAction, " +
                        " es.learnerDueDate_value, " +
                        " es.learnerDueDate_enabled, " +
                        " es.learnerDueDate_dueDateExpiryAction, " +
                        " es.learnerDueDate_dueDateType, " +
                        " es.lastPublishedVersion, " +
                        " es.desc, " +
                        " es.canReattempt, " +
                        " es.isHallOfFame, " +
                        " es.numberOfAllowedReattempts, " +
                        " es.allowMediaDownload, " +
                        " ev.settingtype, " +
                        " ev.settingcertificate, " +
                        " ev.settingcertificateScore, " +
                        " ev.settingcontentScoring, " +
                        " ev.settingrandomize, " +
                        " ev.settingbadges, " +
                        " ev.settingrefMediaIds, " +
                        " eg.certificateReceived, " +
                        " eg.certificateUrl, " +
                        " eg.totalScore, " +
                        " eg.maxScore, " +
                        " eg.lastActivityOn, " +
                        " eg.invitedOn, " +
                        " eg.completedOn, " +
                        " eg.status, " +
                        " eg.percentageCompletion, " +
                        " eg.currentBadgeIdx, " +
                        " eg.completedOn, " +
                        " eg.graceReattempts, " +
                        " eg.reattemptVersion, " +
                        " me.processedPathMid, " +
                        " me.processedPathMap, " +
                        " cmess.current AS sessionCurrentState, " +
                        " cmess.maxScore AS missionCoachingMaxScore, " +
                        " cmess.score AS missionCoachingUserScore, " +
                        " cmess.completedOn AS missionCoachingCompletedOn, " +
                        " cmess.submittedOn AS missionCoachingSubmittedOn, " +
                        " cmess.certificatePath AS missionCoachingCertificatePath, " +
                        " cmess.certificate AS missionCoachingCertificateEnabled, " +
                        " cmess.percentage AS missionCoachingScorePercentage" +
                        " FROM  " +
                        " mt_entity_learner el  " +
                        " INNER JOIN learner_account la On el.learnerId = la.learnerId  " +
                        " INNER JOIN mt_entity_static es" +
                        " ON es.entityId = el.entityId  " +
                        " INNER JOIN mt_entity_parent ep" +
                        " ON ep.entityId = el.entityId  " +
                        " LEFT JOIN mt_series se" +
                        " ON ep.seriesId = se.seriesId " +

                        // current entity version data
                        " LEFT JOIN mt_entity_versioned_data ev" +
                        " ON ev.entityId = el.entityId  " +
                        " AND ev.settingversion = el.entityVersion  " +
                        " LEFT JOIN mt_series_meta em" +
                        " ON ep.seriesId = em.seriesId  " +
                        " LEFT JOIN mt_media me" +
                        " ON es.mediaId = me.id  " +
                        " LEFT JOIN mt_entity_gamification eg" +
                        " ON el.entityId = eg.entityId  " +
                        " AND es.type IN (2, 3, 5, 7, 8)  " +
                        " LEFT JOIN mt_coaching_mission_entity_summary cmes" +
                        " ON cmes.entityId = el.entityId  " +
                        " AND cmes.userId = la.learnerId  " +
                        " AND es.type IN (9, 10, 11, 12, 13)  " +
                        " LEFT JOIN mt_coaching_mission_entity_session_summary cmess" +
                        " ON cmess.entityId = cmes.entityId  " +
                        " AND cmes.sessionNo = cmess.sessionNo  " +
                        " AND cmess.userId = la.learnerId " +
                        "WHERE  " +
                        " el.currentState != 'DEACTIVATED'  " +
                        " AND es.type != 14 " +
                        "ORDER BY  " +
                        " ep.displayOrder DESC"
        )
    }
}

/**
 * Step 45 to 46 adds questionsPerSet to mt_entity_static without rebuilding the view, so
 * VIEW_ENTITY_META does not expose it until the 57 to 58 step rebuilds the view with
 * es.questionsPerSet.
 */
val questionsPerSetMigration = object : Migration(45, 46) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is nullable with a NULL default, so existing entities get null and any reader
        // of it must accept a missing value.
        database.execSQL("ALTER TABLE `mt_entity_static` ADD COLUMN questionsPerSet INTEGER DEFAULT NULL")
    }
}
