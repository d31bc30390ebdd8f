/*
 * Schema step 55 to 56 that adds e-sign columns and then rebuilds the entity view over them. The
 * migrate method issues the column additions first and only then calls recreateView, because the
 * new view selects those columns. The view joins each learner-entity row to its account, static
 * data, parent, series, versioned settings, media, gamification and coaching summaries.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the eSign columns to `mt_entity_static` and `mt_entity_learner`
 * and recreates `VIEW_ENTITY_META` to expose them.
 */
val eSignMigration: Migration = object : Migration(55, 56) {
    // Each statement runs on the database Room passes in; if any of them throws, the error
    // propagates out of migrate and the upgrade does not complete.
    override fun migrate(database: SupportSQLiteDatabase) {
        // The per-entity flag goes on mt_entity_static and the per-learner status goes on
        // mt_entity_learner, matching the es and el aliases the view reads them through.
        database.execSQL(alterTableAddColumn("mt_entity_static", "eSignEnabled", ColumnType.INTEGER.type))

        database.execSQL(alterTableAddColumn("mt_entity_learner", "entityUserESignStatus_isESigned", ColumnType.INTEGER.type))
        database.execSQL(alterTableAddColumn("mt_entity_learner", "entityUserESignStatus_eSignedOn", ColumnType.INTEGER.type))
        database.execSQL(alterTableAddColumn("mt_entity_learner", "entityUserESignStatus_eSignCertificateUrl", ColumnType.TEXT.type))

        // Must stay after the column additions: the view selects es.eSignEnabled and the three
        // entityUserESignStatus_ columns, and reading the view fails if they are absent.
        recreateView(database)
    }

    // SQLite has no statement that replaces a view in place, and CREATE VIEW IF NOT EXISTS would
    // silently keep an old definition, so the view is dropped first and then created again.
    private fun recreateView(database: SupportSQLiteDatabase) {
        // IF EXISTS lets the drop succeed on a database where the view does not exist.
        database.execSQL("DROP VIEW IF EXISTS `VIEW_ENTITY_META`")
        // Rows start from mt_entity_learner; the inner joins drop any row without a matching
        // learner_account, mt_entity_static and mt_entity_parent row, and an entity with two
        // parent rows appears twice. Versioned settings match only the learner's entityVersion,
        // and maxScore comes from that versioned data. Gamification columns fill only for types 2,
        // 3, 5, 7 and 8, and coaching columns only for 9 to 13, so a type 9 row has null eg
        // columns. cmess keys on cmes.sessionNo, so it is null whenever cmes is. DEACTIVATED rows
        // and type 14 are excluded.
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
