/*
 * Upgrades the schema from 62 to 63. migrate runs two TEXT column additions on
 * mt_learning_object_meta and then calls the private createViewEntityMeta, which drops
 * VIEW_ENTITY_META and creates it again. Compared with the 61→62 definition, this one takes
 * dueDateAction from es.duedueDateExpiryAction instead of mt_entity_learner. The 64→65 step later
 * replaces the view with a definition whose selected columns differ from this one only in taking
 * entityId from es rather than el.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds asset columns to `mt_learning_object_meta` and rebuilds `VIEW_ENTITY_META`
 * with the mission entity version.
 */
object ViewEntityMetaMigration62To63 {

    /**
     * Migration(62, 63) runs only on a version-62 database. When upgrading from 61, that is the
     * state the 61→62 step leaves behind.
     */
    val migration: Migration = object : Migration(62, 63) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // assetId and assetVersion are independent additions that both carry the
            // defaultNullSql suffix. SQLite rejects either one if the column name already exists
            // in the table.
            db.execSQL(
                alterTableAddColumn(
                    "mt_learning_object_meta",
                    "assetId",
                    ColumnType.TEXT.type
                ) + defaultNullSql()
            )
            db.execSQL(
                alterTableAddColumn(
                    "mt_learning_object_meta",
                    "assetVersion",
                    ColumnType.TEXT.type
                ) + defaultNullSql()
            )
            // Runs after the column additions, but the view reads nothing from
            // mt_learning_object_meta, so the order between these steps has no effect on the view.
            createViewEntityMeta(db)
        }

        // Private to the anonymous Migration object and holding its own copy of the SQL, so
        // editing it changes only the 62→63 step and leaves the 61→62 and 64→65 definitions as
        // they are.
        private fun createViewEntityMeta(db: SupportSQLiteDatabase) {
            // The drop must come before the CREATE with IF NOT EXISTS, which would otherwise leave
            // the 61→62 definition in place.
            db.execSQL("DROP VIEW IF EXISTS `VIEW_ENTITY_META`")
            // cmess.entityVersion becomes missionEntityVersion. Like every cmess column, it is
            // NULL unless the entity type is 9 to 13, a cmes summary exists for the learner, and a
            // session summary matches cmes.sessionNo. For example, a type 10 entity whose cmes row
            // has sessionNo 2 picks up only that learner's session-2 cmess row. ev matches only
            // the version the learner row holds, so a learner on version 3 gets version-3 settings
            // and maxScore. Rows are sorted by ep.displayOrder descending, and learner rows that
            // are deactivated or have a NULL state are left out.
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
                    "el.entityId,  " +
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
                    "FROM   " +
                    "mt_entity_learner el   " +
                    "INNER JOIN learner_account la On el.learnerId = la.learnerId   " +
                    "INNER JOIN mt_entity_static es ON es.entityId = el.entityId   " +
                    "INNER JOIN mt_entity_parent ep ON ep.entityId = el.entityId   " +
                    "LEFT JOIN mt_series se ON ep.seriesId = se.seriesId  " +
                    "LEFT JOIN mt_entity_versioned_data ev ON ev.entityId = el.entityId   " +
                    "AND ev.settingversion = el.entityVersion   " +
                    "LEFT JOIN mt_media me ON es.mediaId = me.id   " +
                    "LEFT JOIN mt_entity_gamification eg ON el.entityId = eg.entityId   " +
                    "AND es.type IN (2, 3, 5, 7, 8, 14)   " +
                    "LEFT JOIN mt_coaching_mission_entity_summary cmes ON cmes.entityId = el.entityId   " +
                    "AND cmes.userId = la.learnerId   " +
                    "AND es.type IN (9, 10, 11, 12, 13)   " +
                    "LEFT JOIN mt_coaching_mission_entity_session_summary cmess ON cmess.entityId = cmes.entityId   " +
                    "AND cmes.sessionNo = cmess.sessionNo   " +
                    "AND cmess.userId = la.learnerId " +
                    "WHERE   " +
                    "el.currentState != 'DEACTIVATED' " +
                    "ORDER BY   " +
                    "ep.displayOrder DESC"
            )
        }
    }
}
