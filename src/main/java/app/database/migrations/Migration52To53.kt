/*
 * Moves the schema from 52 to 53. It drops and recreates the three featured-category tables, adds
 * two accreditation tables, adds a session key to learner accounts, and rebuilds VIEW_ENTITY_META
 * with the gamification completion status. Because each featured table is dropped before it is
 * created, its rows are discarded and the new definition always applies, which a bare CREATE TABLE
 * IF NOT EXISTS would not ensure. The file also defines dropTable, a statement builder used by
 * later migrations, and a public property that exposes the private migration object.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room runs this only when upgrading from 52. The view rebuild is a private member of this object,
 * so only migrate can reach it.
 */
private val MIGRATION_52_53 = object : Migration(52, 53) {
    // Each featured table is dropped, then created. The tag table now allows NULL image and url.
    // The relation table is keyed on the pair (id, tagID), so one id can appear once per tag.
    // sessionKey is added as NOT NULL, so it needs its default, because SQLite refuses to add a
    // NOT NULL column without a non-NULL default for the existing rows.
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping table
        database.execSQL(dropTable("mt_featured_category"))

        // AddingTable
        database.execSQL("CREATE TABLE IF NOT EXISTS `mt_featured_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")

        // Dropping table
        database.execSQL(dropTable("mt_featured_category_tag"))

        // AddingTable
        database.execSQL("CREATE TABLE IF NOT EXISTS `mt_featured_category_tag` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `tagName` TEXT NOT NULL, `image` TEXT, `url` TEXT, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")

        // Dropping table
        database.execSQL(dropTable("mt_featured_category_tag_series_rel"))

        // AddingTable
        database.execSQL("CREATE TABLE IF NOT EXISTS `mt_featured_category_tag_series_rel` (`id` TEXT NOT NULL, `tagID` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`, `tagID`))")

        // AddingTable New
        database.execSQL("CREATE TABLE IF NOT EXISTS `mt_accreditation` (`id` TEXT NOT NULL, `state` TEXT NOT NULL, `name` TEXT NOT NULL, `dueDate` INTEGER, `evaluationState` TEXT NOT NULL, `syncTime` INTEGER NOT NULL, `eligibleOn` INTEGER NOT NULL, PRIMARY KEY(`id`))")

        // AddingTable New
        database.execSQL("CREATE TABLE IF NOT EXISTS `mt_accreditation_aggregate` (`candidateEvaluationState` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`candidateEvaluationState`))")

        // Adding a Session Key field
        database.execSQL("ALTER TABLE `learner_account` ADD COLUMN `sessionKey` TEXT DEFAULT '' NOT NULL")

        // Recreating VIEW_ENTITY_META
        recreateViewEntityMeta(database)
    }

    // Rebuilds the view with the same joins, filters and ordering as the 51 to 52 step, plus
    // eg.completionStatus. It runs last in migrate, after the learner_account change.
    private fun recreateViewEntityMeta(database: SupportSQLiteDatabase) {
        // This drop is needed because the CREATE below uses IF NOT EXISTS and would otherwise
        // leave the older view in place.
        database.execSQL("DROP VIEW IF EXISTS `VIEW_ENTITY_META`")
        // Type 14 entities are still excluded here, and gamification columns still apply only to
        // types 2, 3, 5, 7 and 8.
        database.execSQL("CREATE VIEW IF NOT EXISTS `VIEW_ENTITY_META` AS SELECT  se.name AS seriesName,  se.addedOn as seriesAddedOn,  se.inviteType as seriesInviteType,  se.visibility as seriesVisibility,  se.sequentialUnlockingEnabled,  ep.seriesId,  ep.displayOrder,  em.firstIncompleteModuleDisplayOrder,  el.learnerId,  el.entityId,  el.addedOn,  el.currentState,  el.entityVersion,  el.sessionState,  el.moduleRelevance,  es.name,  es.type,  es.hasPendingWelbeTraSync,  es.duevalue,  es.duedueDateType,  es.duedueDateExpiryAction,  es.learnerDueDate_value,  es.learnerDueDate_enabled,  es.learnerDueDate_dueDateExpiryAction,  es.learnerDueDate_dueDateType,  es.lastPublishedVersion,  es.smartSettings,  es.desc,  es.canReattempt,  es.isHallOfFame,  es.numberOfAllowedReattempts,  es.allowMediaDownload,  es.revealAnswerLevel,  es.reCertificationEnabled,  es.recertificationNotificationPeriod_value,  es.recertificationNotificationPeriod_unitType,  ev.settingtimeLimit,  ev.settingtype,  ev.settingcertificate,  ev.settingpassingCutoff ,  ev.settingwrongAttemptPenalty ,  ev.settingwrongAttemptPenaltyType ,  ev.settingcertificateScore,  ev.settingcontentScoring,  ev.settingrandomize,  ev.settingbadges,  ev.settingrefMediaIds,  eg.certificateReceived,  eg.certificateUrl,  eg.totalScore,  ev.datamaxScore as maxScore,  eg.lastActivityOn,  eg.invitedOn,  eg.completedOn,  eg.status,  eg.percentageCompletion,  eg.currentBadgeIdx,  eg.completedOn,  eg.graceReattempts,  eg.timeoutTime,  eg.completionStatus,  eg.certificateExpiringOn,  eg.reattemptVersion,  me.processedPathMid,  me.processedPathMap,  cmess.current AS sessionCurrentState,  cmess.maxScore AS missionCoachingMaxScore,  cmess.score AS missionCoachingUserScore,  cmess.completedOn AS missionCoachingCompletedOn,  cmess.submittedOn AS missionCoachingSubmittedOn,  cmess.certificatePath AS missionCoachingCertificatePath,  cmess.certificate AS missionCoachingCertificateEnabled,  cmess.percentage AS missionCoachingScorePercentage FROM   mt_entity_learner el   INNER JOIN learner_account la On el.learnerId = la.learnerId   INNER JOIN mt_entity_static es ON es.entityId = el.entityId   INNER JOIN mt_entity_parent ep ON ep.entityId = el.entityId   LEFT JOIN mt_series se ON ep.seriesId = se.seriesId  LEFT JOIN mt_entity_versioned_data ev ON ev.entityId = el.entityId   AND ev.settingversion = el.entityVersion   LEFT JOIN mt_series_meta em ON ep.seriesId = em.seriesId   LEFT JOIN mt_media me ON es.mediaId = me.id   LEFT JOIN mt_entity_gamification eg ON el.entityId = eg.entityId   AND es.type IN (2, 3, 5, 7, 8)   LEFT JOIN mt_coaching_mission_entity_summary cmes ON cmes.entityId = el.entityId   AND cmes.userId = la.learnerId   AND es.type IN (9, 10, 11, 12, 13)   LEFT JOIN mt_coaching_mission_entity_session_summary cmess ON cmess.entityId = cmes.entityId   AND cmes.sessionNo = cmess.sessionNo   AND cmess.userId = la.learnerId WHERE   el.currentState != 'DEACTIVATED'   AND es.type != 14 ORDER BY   ep.displayOrder DESC")
    }
}

/**
 * Returns only the statement text, which the caller must run. IF EXISTS makes the statement do
 * nothing when the table is missing. For example, dropTable("mt_series") gives DROP TABLE IF
 * EXISTS `mt_series`.
 */
fun dropTable(tableName: String): String {
    return "DROP TABLE IF EXISTS `$tableName`"
}

/**
 * Public accessor for the private migration object.
 */
val migration52To53
    get() = MIGRATION_52_53
