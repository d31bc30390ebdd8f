/*
 * Upgrades the schema from 61 to 62 by rebuilding VIEW_ENTITY_META and adding three
 * document-upload criteria columns to mt_coaching_mission_activity. migrate first calls
 * createViewEntityMeta, a private method of the anonymous Migration object, and then runs the
 * three column additions. This view definition takes entityId from el and selects no mission
 * entity version. The 62→63 and 64→65 steps each drop the view and replace it, so once those steps
 * run, their definitions take over from this one.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ViewEntityMetaMigration61To62 {

    /**
     * Typed explicitly as Migration, so callers see only the base type, and createViewEntityMeta
     * is reachable only inside the object.
     */
    val migration: Migration = object : Migration(61, 62) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The view reads no column of mt_coaching_mission_activity, so rebuilding it before
            // the three additions below does not depend on them.
            createViewEntityMeta(db)

            // alter mt_coaching_mission_activity table add  type/min/max column
            db.execSQL(alterTableAddColumn("mt_coaching_mission_activity", "documentUploadCriteria_type", ColumnType.TEXT.type) + defaultNullSql())
            // The min and max columns are INTEGER while the type column is TEXT. All three take
            // the defaultNullSql suffix and are independent of each other.
            db.execSQL(alterTableAddColumn("mt_coaching_mission_activity", "documentUploadCriteria_min", ColumnType.INTEGER.type) + defaultNullSql())
            // SQLite rejects adding a column whose name already exists, so rerunning this step on
            // a table that already has these columns throws.
            db.execSQL(alterTableAddColumn("mt_coaching_mission_activity", "documentUploadCriteria_max", ColumnType.INTEGER.type) + defaultNullSql())

        }

        // Private to the anonymous Migration object, so only migrate runs this rebuild. It takes
        // the open database and returns nothing; the view is its only effect.
        private fun createViewEntityMeta(db: SupportSQLiteDatabase) {
            // Needed because the CREATE below uses IF NOT EXISTS; without this drop, a view left
            // by an earlier version would survive unchanged.
            db.execSQL("DROP VIEW IF EXISTS `VIEW_ENTITY_META`")
            // Yields one row per learner entity that has a learner_account, an mt_entity_static
            // and an mt_entity_parent row, since those three are inner joins. The other joins are
            // LEFT, so their columns become NULL when nothing matches. The es.type tests sit in
            // join conditions, not in WHERE: a type 11 entity keeps its row with NULL eg columns,
            // and a type 3 entity keeps its row with NULL cmes and cmess columns, because cmess is
            // keyed through cmes. ev is matched only at the learner's entityVersion. Rows with a
            // NULL currentState also drop out, because NULL != 'DEACTIVATED' is not true.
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

                        // Due date and its action are read from mt_entity_learner
                        "el.dueDate,  " +
                        "el.dueDateAction AS dueDateAction,  " +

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

                        // ===== Series Scoring Setting ===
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

                        // ===== Series Local gamification data ===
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


                        // ===== Entity Session summary information ========
                        // read from mt_coaching_mission_entity_session_summary
                        "cmess.current AS sessionCurrentState,  " +
                        "cmess.maxScore AS missionCoachingMaxScore,  " +
                        "cmess.score AS missionCoachingUserScore,  " +
                        "cmess.completedOn AS missionCoachingCompletedOn,  " +
                        "cmess.submittedOn AS missionCoachingSubmittedOn,  " +
                        "cmess.certificatePath AS missionCoachingCertificatePath,  " +
                        "cmess.certificateexpiryTime AS missionCoachingCertificateExpiryTime,  " +
                        "cmess.certificate AS missionCoachingCertificateEnabled,  " +
                        "cmess.percentage AS missionCoachingScorePercentage,   " +

                        // Session no is taken from cmes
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
