/*
 * Moves the database schema from version 51 to 52 in one Room migration. It adds nullable columns
 * to the media, learning-object meta, entity static and coaching activity tables, creates two
 * featured-category tables, then drops and rebuilds VIEW_ENTITY_META. A public property hands out
 * the private Migration object so it can be registered with Room. Each ALTER TABLE in SQLite adds
 * one column, so every new column gets its own statement, and existing rows take that column's
 * default.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Returns the single private migration instance, so reading it twice gives the same object rather
 * than building a new one.
 */
val migration51To52
    get() = MIGRATION_51_52

/**
 * Room calls migrate only when upgrading from version 51 to 52. The two numbers must line up with
 * the next step, which starts at 52, so the chain has no gap.
 */
private val MIGRATION_51_52 = object : Migration(51, 52) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing media rows read NULL in the three new subtitle and transcription columns until
        // new data is written.
        database.execSQL("ALTER TABLE `mt_media` ADD COLUMN `vttSubtitlePath` TEXT DEFAULT NULL;")
        database.execSQL("ALTER TABLE `mt_media` ADD COLUMN `customSubtitleList` TEXT DEFAULT NULL;")
        database.execSQL("ALTER TABLE `mt_media` ADD COLUMN  `transcriptionList` TEXT DEFAULT NULL ;")
        database.execSQL("ALTER TABLE `mt_learning_object_meta` ADD COLUMN `mediaLoPreference` TEXT DEFAULT null;")
        // The statement comes from alterTableAddColumn with ColumnType.TEXT. The view rebuilt at
        // the end of this method selects es.smartSettings, and this step adds that column before
        // the view is created.
        database.execSQL(alterTableAddColumn("mt_entity_static", "smartSettings", ColumnType.TEXT.type))
        // The three compare columns use INT, which SQLite gives integer affinity, and rows that
        // already exist get NULL.
        database.execSQL("ALTER TABLE `mt_coaching_mission_activity` ADD COLUMN `staticNodecompareSubmissionLength` INT DEFAULT NULL;")
        database.execSQL("ALTER TABLE `mt_coaching_mission_activity` ADD COLUMN `staticNodecompareSpeechPace` INT DEFAULT NULL;")
        database.execSQL("ALTER TABLE `mt_coaching_mission_activity` ADD COLUMN `staticNodecompareFillerWords` INT DEFAULT NULL;")
        // Keyword and avoid-word settings are stored as TEXT, unlike the numeric compare settings
        // above.
        database.execSQL("ALTER TABLE `mt_coaching_mission_activity` ADD COLUMN `staticNodekeywordsToInclude` TEXT DEFAULT NULL;")
        database.execSQL("ALTER TABLE `mt_coaching_mission_activity` ADD COLUMN `staticNodewordsToAvoid` TEXT DEFAULT NULL;")
        // IF NOT EXISTS leaves an existing table with this name untouched, including its rows and
        // columns. The next migration drops and recreates it in any case.
        database.execSQL("CREATE TABLE IF NOT EXISTS `mt_featured_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `mt_featured_category_tag` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `tagName` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")

        // Adding columns to the `VIEW_ENTITY_META and recreating
        database.execSQL("DROP VIEW IF EXISTS `VIEW_ENTITY_META`")
        // The view is dropped first because CREATE VIEW IF NOT EXISTS would otherwise keep the old
        // column list. The inner joins keep only entity rows that have a learner account, a static
        // row and a parent row. Every other join is LEFT, so missing data reads as NULL.
        // Gamification columns fill only for types 2, 3, 5, 7 and 8, and coaching session columns
        // only for types 9 to 13, matched on sessionNo and learner; a type 9 entity gets NULL in
        // every eg column. The WHERE clause drops rows whose state is DEACTIVATED or NULL, and
        // rows of type 14. Rows are sorted by displayOrder, highest first.
        database.execSQL("CREATE VIEW IF NOT EXISTS `VIEW_ENTITY_META` AS SELECT " +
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
                " es.smartSettings, " +
                " es.desc, " +
                " es.canReattempt, " +
                " es.isHallOfFame, " +
                " es.numberOfAllowedReattempts, " +
                " es.allowMediaDownload, " +
                " es.revealAnswerLevel, " +
                " es.reCertificationEnabled, " +
                " es.recertificationNotificationPeriod_value, " +
                " es.recertificationNotificationPeriod_unitType, " +
                " ev.settingtimeLimit, " +
                " ev.settingtype, " +
                " ev.settingcertificate, " +
                " ev.settingpassingCutoff , " +
                " ev.settingwrongAttemptPenalty , " +
                " ev.settingwrongAttemptPenaltyType , " +
                " ev.settingcertificateScore, " +
                " ev.settingcontentScoring, " +
                " ev.settingrandomize, " +
                " ev.settingbadges, " +
                " ev.settingrefMediaIds, " +
                " eg.certificateReceived, " +
                " eg.certificateUrl, " +
                " eg.totalScore, " +
                " ev.datamaxScore as maxScore, " +
                " eg.lastActivityOn, " +
                " eg.invitedOn, " +
                " eg.completedOn, " +
                " eg.status, " +
                " eg.percentageCompletion, " +
                " eg.currentBadgeIdx, " +
                " eg.completedOn, " +
                " eg.graceReattempts, " +
                " eg.timeoutTime, " +
                " eg.certificateExpiringOn, " +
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
                " cmess.percentage AS missionCoachingScorePercentage " +
                "FROM " +
                "  mt_entity_learner el " +
                "  INNER JOIN learner_account la On el.learnerId = la.learnerId " +
                "  INNER JOIN mt_entity_static es ON es.entityId = el.entityId " +
                "  INNER JOIN mt_entity_parent ep ON ep.entityId = el.entityId " +
                "  LEFT JOIN mt_series se ON ep.seriesId = se.seriesId " +
                " LEFT JOIN mt_entity_versioned_data ev ON ev.entityId = el.entityId " +
                "  AND ev.settingversion = el.entityVersion " +
                "  LEFT JOIN mt_series_meta em ON ep.seriesId = em.seriesId " +
                "  LEFT JOIN mt_media me ON es.mediaId = me.id " +
                "  LEFT JOIN mt_entity_gamification eg ON el.entityId = eg.entityId " +
                "  AND es.type IN (2, 3, 5, 7, 8) " +
                "  LEFT JOIN mt_coaching_mission_entity_summary cmes ON cmes.entityId = el.entityId " +
                "  AND cmes.userId = la.learnerId " +
                "  AND es.type IN (9, 10, 11, 12, 13) " +
                "  LEFT JOIN mt_coaching_mission_entity_session_summary cmess ON cmess.entityId = cmes.entityId " +
                "  AND cmes.sessionNo = cmess.sessionNo " +
                "  AND cmess.userId = la.learnerId " +
                "WHERE " +
                "  el.currentState != 'DEACTIVATED' " +
                "  AND es.type != 14 " +
                "ORDER BY " +
                "  ep.displayOrder DESC")
    }
}
