/*
 * Rebuilds the SQLite view VIEW_ENTITY_META when Room upgrades the database from schema 58 to 59.
 * Room gets the Migration from getMigration. Its migrate delegates to the object's public migrate,
 * which drops the stored view and recreates it from one SELECT over the learner, entity, series,
 * media, gamification and coaching-mission tables. No table is altered, so this step changes only
 * which columns and rows the view exposes.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration58To59 {
    /**
     * Built once when the object initialises, and getMigration returns this same instance on every
     * call.
     */
    private val MIGRATION_58_59 = object : Migration(58, 59) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The call is qualified with the object name because an unqualified migrate(database)
            // inside this anonymous subclass would resolve to this override and recurse until the
            // stack overflows.
            Migration58To59.migrate(database)
        }
    }

    fun getMigration(): Migration {
        return MIGRATION_58_59
    }

    /**
     * Public entry point that only rebuilds the view and creates no tables or columns, so every
     * table and column named in the SELECT must already exist in the schema, or reads of the view
     * fail.
     */
    fun migrate(database: SupportSQLiteDatabase) {
        createEntityMetaView(database)
    }

    private fun createEntityMetaView(database: SupportSQLiteDatabase) {
        // The view is dropped first because the CREATE below uses IF NOT EXISTS, which would
        // otherwise leave the stored definition in place and skip the new column list.
        val query = "DROP VIEW IF EXISTS `VIEW_ENTITY_META`"
        database.execSQL(query)

        // Rows come from mt_entity_learner. The INNER JOINs drop any pair without a
        // learner_account, mt_entity_static or mt_entity_parent row, while the LEFT JOINs keep the
        // row and fill missing columns with NULL. Gamification is joined only when es.type is 2,
        // 3, 5, 7, 8 or 14, and coaching summaries only for 9 to 13. So a type 3 entity gets eg
        // columns and NULL coaching columns, and type 11 gets the reverse. Rows in state
        // 'DEACTIVATED' are excluded.
        val view = "CREATE VIEW IF NOT EXISTS `VIEW_ENTITY_META` AS SELECT " +
            " se.name AS seriesName," +
            "  se.addedOn as seriesAddedOn," +
            "  se.inviteType as seriesInviteType," +
            "  se.visibility as seriesVisibility," +
            "  se.sequentialUnlockingEnabled," +
            "  ep.seriesId," +
            "  ep.displayOrder," +
            "  em.firstIncompleteModuleDisplayOrder," +
            "  el.learnerId," +
            "  el.entityId," +
            "  el.addedOn," +
            "  el.currentState," +
            "  el.entityVersion," +
            "  el.sessionState," +
            "  el.entityUserESignStatus_isESigned," +
            "  el.entityUserESignStatus_eSignedOn," +
            "  el.entityUserESignStatus_eSignCertificateUrl," +
            "  el.moduleRelevance," +
            "  es.name," +
            "  es.type," +
            "  es.hasPendingWelbeTraSync," +
            "  es.duevalue," +
            "  es.duedueDateType," +
            "  es.duedueDateExpiryAction," +
            "  es.learnerDueDate_value," +
            "  es.learnerDueDate_enabled," +
            "  es.learnerDueDate_dueDateExpiryAction," +
            "  es.learnerDueDate_dueDateType," +
            "  es.lastPublishedVersion," +
            "  es.smartSettings," +
            "  es.learnerSettings," +
            "  es.eSignEnabled," +
            "  es.desc," +
            "  es.canReattempt," +
            "  es.isHallOfFame," +
            "  es.numberOfAllowedReattempts," +
            "  es.allowMediaDownload," +
            "  es.revealAnswerLevel," +
            "  es.reCertificationEnabled," +
            "  es.recertificationNotificationPeriod_value," +
            "  es.recertificationNotificationPeriod_unitType," +
            "  es.questionsPerSet," +
            "  " +
            " ev.settingtimeLimit," +
            "  ev.settingtype," +
            "  ev.settingcertificate," +
            "  ev.settingpassingCutoff ," +
            "  ev.settingwrongAttemptPenalty ," +
            "  ev.settingwrongAttemptPenaltyType ," +
            "  ev.settingcertificateScore," +
            "  ev.settingcontentScoring," +
            "  ev.settingrandomize," +
            "  ev.settingbadges," +
            "  ev.settingrefMediaIds," +
            "  eg.certificateReceived," +
            "  eg.certificateUrl," +
            "  eg.totalScore," +
            "  ev.datamaxScore as maxScore," +
            "  eg.lastActivityOn," +
            "  eg.invitedOn," +
            "  eg.completedOn," +
            "  eg.status," +
            "  eg.percentageCompletion," +
            "  eg.currentBadgeIdx," +
            "  eg.completedOn," +
            "  eg.graceReattempts," +
            "  eg.timeoutTime," +
            "  eg.completionStatus," +
            "  eg.certificateExpiringOn," +
            "  eg.reattemptVersion," +
            "  eg.invitedOn," +
            "  " +
            " eg.totalLearningObjects," +
            "  " +
            " me.processedPathMid," +
            "  me.processedPathMap," +
            " " +
            " cmess.current AS sessionCurrentState," +
            "  cmess.maxScore AS missionCoachingMaxScore," +
            "  cmess.score AS missionCoachingUserScore," +
            "  cmess.completedOn AS missionCoachingCompletedOn," +
            "  cmess.submittedOn AS missionCoachingSubmittedOn," +
            "  cmess.certificatePath AS missionCoachingCertificatePath," +
            "  cmess.certificate AS missionCoachingCertificateEnabled," +
            "  cmess.percentage AS missionCoachingScorePercentage" +
            " FROM " +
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
            "  AND es.type IN (2, 3, 5, 7, 8, 14) " +
            "  LEFT JOIN mt_coaching_mission_entity_summary cmes ON cmes.entityId = el.entityId " +
            "  AND cmes.userId = la.learnerId " +
            "  AND es.type IN (9, 10, 11, 12, 13) " +
            "  LEFT JOIN mt_coaching_mission_entity_session_summary cmess ON cmess.entityId = cmes.entityId " +
            "  AND cmes.sessionNo = cmess.sessionNo " +
            "  AND cmess.userId = la.learnerId" +
            " WHERE " +
            "  el.currentState != 'DEACTIVATED' ORDER BY " +
            "  ep.displayOrder DESC"

        // A SQL error thrown here leaves migrate without returning, so the upgrade to 59 does not
        // complete.
        database.execSQL(view)
    }
}
