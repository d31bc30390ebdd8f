/*
 * Upgrades the schema from 64 to 65. It adds a section-visibility flag to
 * mt_coaching_mission_section and another to mt_coaching_mission_form, then drops and rebuilds
 * VIEW_ENTITY_META. migrate runs the two column additions first and ends with
 * createViewEntityMeta. That method is public but only forwards to the private
 * recreateViewEntityMeta, so the same rebuild can also be run outside migrate. Among the
 * migrations here, this is the last one that redefines the view; 65→66 through 68→69 leave it
 * alone.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object SectionShowMigration64To65 {
    /**
     * Migration(64, 65) runs only on a database stored at version 64. A database at 63 reaches it
     * only after the 63→64 step has run.
     */
    val migration = object : Migration(64, 65) {
        // user_showSection gets DEFAULT 1 without NOT NULL, so existing section rows read 1 but
        // the column still accepts NULL. showSection adds NOT NULL, which SQLite allows on an
        // added column only because a non-null default is given. Both statements run before the
        // view rebuild, and the view selects neither new column, so this order does not affect the
        // view.
        override fun migrate(db: SupportSQLiteDatabase) {
            // Add user_showSection column to mt_coaching_mission_section table
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_coaching_mission_section",
                    columnName = "user_showSection",
                    type = ColumnType.INTEGER.type
                ) + " DEFAULT 1"
            )

            // Add showSection column to mt_coaching_mission_form table
            // Default value as 1 to show all sections by default
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_coaching_mission_form",
                    columnName = "showSection",
                    type = ColumnType.INTEGER.type
                ) + " NOT NULL DEFAULT 1"
            )

            // Rebuilding here replaces the definition that 62→63 left. After this step, the view's
            // entityId comes from es instead of el, and every other selected column is the same as
            // in the 62→63 view.
            createViewEntityMeta(db)
        }
    }

    /**
     * Public wrapper that only forwards to recreateViewEntityMeta, so a call from migrate and a
     * call from elsewhere produce the identical view.
     */
    fun createViewEntityMeta(db: SupportSQLiteDatabase) {
        recreateViewEntityMeta(db)
    }

    /**
     * Drops and recreates VIEW_ENTITY_META.
     */
    private fun SectionShowMigration64To65.recreateViewEntityMeta(db: SupportSQLiteDatabase) {
        // The drop is required because the CREATE below uses IF NOT EXISTS and would otherwise
        // keep the old view unchanged. IF EXISTS lets the drop succeed when no view exists yet.
        db.execSQL("DROP VIEW IF EXISTS `VIEW_ENTITY_META`")
        // Yields one row per mt_entity_learner row whose learner has a learner_account row and
        // whose entity has both mt_entity_static and mt_entity_parent rows; the inner joins drop
        // any row that lacks one of these. The join condition makes es.entityId equal to
        // el.entityId. The es.type tests sit in LEFT JOIN conditions, not in WHERE, so a type 9
        // entity keeps its row with NULL eg columns. cmess matches only the session number that
        // cmes records. A NULL currentState fails the != test, so those rows are excluded too.
        db.execSQL(
            "CREATE VIEW IF NOT EXISTS `VIEW_ENTITY_META` AS SELECT  " +
                    "se.name AS seriesName,  " +
                    "se.addedOn as seriesAddedOn,  " +
                    "se.inviteType as seriesInviteType,  " +
                    "se.visibility as seriesVisibility,  " +
                    "se.sequentialUnlockingEnabled,  " +
                    "ep.seriesId,  " +
                    "ep.displayOrder,  " +
                    "el.learnerId,  " +
                    "es.entityId,  " +
                    "el.addedOn,  " +
                    "el.currentState,  " +
                    "el.entityVersion,  " +
                    "el.sessionState,  " +
                    "ep.isLocked,  " +
                    "el.entityUserESignStatus_isESigned,  " +
                    "el.entityUserESignStatus_eSignedOn,  " +
                    "el.entityUserESignStatus_eSignCertificateUrl,  " +
                    "el.moduleRelevance,  " +
                    "es.name,  " +
                    "es.type,  " +
                    "es.smartSettings,  " +
                    "es.learnerSettings,  " +
                    "es.hasPendingWelbeTraSync,  " +
                    "el.dueDate,  " +
                    "es.duedueDateExpiryAction AS dueDateAction,  " +
                    "es.learnerDueDate_value,  " +
                    "es.learnerDueDate_enabled,  " +
                    "es.learnerDueDate_dueDateExpiryAction,  " +
                    "es.learnerDueDate_dueDateType,  " +
                    "es.lastPublishedVersion,  " +
                    "es.eSignEnabled,  " +
                    "es.thumbUrl,  " +
                    "es.desc,  " +
                    "es.canReattempt,  " +
                    "es.isHallOfFame,  " +
                    "es.numberOfAllowedReattempts,  " +
                    "es.allowMediaDownload,  " +
                    "es.revealAnswerLevel,  " +
                    "es.reCertificationEnabled,  " +
                    "es.recertificationNotificationPeriod_value,  " +
                    "es.recertificationNotificationPeriod_unitType,  " +
                    "es.introductionVideoContentParts,  " +
                    "es.questionsPerSet,   " +
                    "ev.settingtimeLimit,  " +
                    "ev.settingtype,  " +
                    "ev.settingcertificate,  " +
                    "ev.settingpassingCutoff ,  " +
                    "ev.settingwrongAttemptPenalty ,  " +
                    "ev.settingwrongAttemptPenaltyType ,  " +
                    "ev.settingcertificateScore,  " +
                    "ev.settingcontentScoring,  " +
                    "ev.settingrandomize,  " +
                    "ev.settingbadges,  " +
                    "ev.settingrefMediaIds,  " +
                    "eg.certificateReceived,  " +
                    "eg.certificateUrl,  " +
                    "eg.totalScore,  " +
                    "ev.datamaxScore as maxScore,  " +
                    "eg.lastActivityOn,  " +
                    "eg.invitedOn,  " +
                    "eg.completedOn,  " +
                    "eg.status,  " +
                    "eg.percentageCompletion,  " +
                    "eg.currentBadgeIdx,  " +
                    "eg.completedOn,  " +
                    "eg.graceReattempts,  " +
                    "eg.timeoutTime,  " +
                    "eg.completionStatus,  " +
                    "eg.certificateExpiringOn,  " +
                    "eg.reattemptVersion,  " +
                    "eg.invitedOn,   " +
                    "eg.totalLearningObjects,   " +
                    "me.processedPathMid,  " +
                    "me.processedPathMap,  " +
                    "cmess.entityVersion AS missionEntityVersion,  " +
                    "cmess.current AS sessionCurrentState,  " +
                    "cmess.maxScore AS missionCoachingMaxScore,  " +
                    "cmess.score AS missionCoachingUserScore,  " +
                    "cmess.completedOn AS missionCoachingCompletedOn,  " +
                    "cmess.submittedOn AS missionCoachingSubmittedOn,  " +
                    "cmess.certificatePath AS missionCoachingCertificatePath,  " +
                    "cmess.certificateexpiryTime AS missionCoachingCertificateExpiryTime,  " +
                    "cmess.certificate AS missionCoachingCertificateEnabled,  " +
                    "cmess.percentage AS missionCoachingScorePercentage,   " +
                    "cmes.sessionNo AS missionSessionNo " +
                    "  FROM " +
                    " mt_entity_learner el " +
                    " INNER JOIN learner_account la On el.learnerId = la.learnerId " +
                    " INNER JOIN mt_entity_static es ON es.entityId = el.entityId " +
                    " INNER JOIN mt_entity_parent ep ON ep.entityId = el.entityId " +
                    " LEFT JOIN mt_series se ON ep.seriesId = se.seriesId " +
                    " LEFT JOIN mt_entity_versioned_data ev ON ev.entityId = el.entityId AND ev.settingversion = el.entityVersion " +
                    " LEFT JOIN mt_media me ON es.mediaId = me.id " +
                    " LEFT JOIN mt_entity_gamification eg ON el.entityId = eg.entityId AND es.type IN (2, 3, 5, 7, 8, 14) " +
                    " LEFT JOIN mt_coaching_mission_entity_summary cmes ON cmes.entityId = el.entityId AND cmes.userId = la.learnerId AND es.type IN (9, 10, 11, 12, 13) " +
                    " LEFT JOIN mt_coaching_mission_entity_session_summary cmess ON cmess.entityId = cmes.entityId AND cmes.sessionNo = cmess.sessionNo AND cmess.userId = la.learnerId " +
                    " WHERE " +
                    " el.currentState != 'DEACTIVATED' " +
                    " ORDER BY " +
                    " ep.displayOrder DESC"
        )
    }
}
