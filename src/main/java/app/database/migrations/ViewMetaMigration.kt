/*
 * Schema step 57 to 58 that makes no table changes and only rebuilds VIEW_ENTITY_META through a
 * file-private helper. Compared with the 55 to 56 view, this definition adds es.questionsPerSet
 * and eg.totalLearningObjects and selects eg.invitedOn a second time. It also joins gamification
 * data for type 14 and no longer filters type 14 out. As a result, type 14 entities become visible
 * rows of the view after this step.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Runs when an upgrade passes through version 57; the helper it calls assumes every column the
 * view selects already exists.
 */
val questionsPerSetViewMigration = object : Migration(57, 58) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The view reads es.questionsPerSet, added in the 45 to 46 step, and
        // eg.totalLearningObjects, so both columns must be present before this runs.
        createEntityMetaViewInMgt57(database)
    }
}


/**
 * Drops the view and creates it again as two separate statements; if the CREATE fails, the
 * exception propagates and migrate does not finish.
 */
private fun createEntityMetaViewInMgt57(database: SupportSQLiteDatabase) {
    // Recreate view to include `questionsPerSet`.
    database.execSQL("DROP VIEW IF EXISTS `VIEW_ENTITY_META`")
    // Rows still start from mt_entity_learner with required account, static and parent rows, and
    // LEFT joins give nulls when nothing matches. Gamification now applies to types 2, 3, 5, 7, 8
    // and 14. A type 14 entity that the 55 to 56 filter dropped now appears with its eg columns
    // filled, while a type 9 row still gets only coaching columns. Only DEACTIVATED rows are
    // excluded, and maxScore still comes from the versioned data matched on the learner's
    // entityVersion.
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
                " el.entityUserESignStatus_isESigned, " +
                " el.entityUserESignStatus_eSignedOn, " +
                " el.entityUserESignStatus_eSignCertificateUrl, " +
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
                " es.eSignEnabled, " +
                " es.desc, " +
                " es.canReattempt, " +
                " es.isHallOfFame, " +
                " es.numberOfAllowedReattempts, " +
                " es.allowMediaDownload, " +
                " es.revealAnswerLevel, " +
                " es.reCertificationEnabled, " +
                " es.recertificationNotificationPeriod_value, " +
                " es.recertificationNotificationPeriod_unitType, " +
                " es.questionsPerSet,  " +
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
                " eg.completionStatus, " +
                " eg.certificateExpiringOn, " +
                " eg.reattemptVersion, " +
                " eg.invitedOn,  " +
                " eg.totalLearningObjects,  " +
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
                " AND es.type IN (2, 3, 5, 7, 8, 14)  " +
                " LEFT JOIN mt_coaching_mission_entity_summary cmes" +
                " ON cmes.entityId = el.entityId  " +
                " AND cmes.userId = la.learnerId  " +
                " AND es.type IN (9, 10, 11, 12, 13)  " +
                " LEFT JOIN mt_coaching_mission_entity_session_summary cmess" +
                " ON cmess.entityId = cmes.entityId  " +
                " AND cmes.sessionNo = cmess.sessionNo  " +
                " AND cmess.userId = la.learnerId " +
                "WHERE  " +
                " el.currentState != 'DEACTIVATED' " +
                "ORDER BY  " +
                " ep.displayOrder DESC"
    )
}
