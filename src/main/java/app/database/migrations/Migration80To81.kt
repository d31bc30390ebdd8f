/*
 * Upgrades 80 to 81 in three steps: rebuild VIEW_ENTITY_META, add two INTEGER columns to
 * mt_learning_object_topic, then drop mt_series and mt_series_milestone. The rebuilt view no
 * longer joins the series tables, takes the due date from the learner row, adds e-sign, lock and
 * topic fields, and includes type 14 entities. The view work goes through two private top-level
 * functions, and the first only forwards to the second.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.migrations.ColumnType.INTEGER

val migration80To81
    get() = MIGRATION_80_81

private val MIGRATION_80_81 = object : Migration(80, 81) {
    // The view is rebuilt before mt_series is dropped at the end. The new view reads neither
    // mt_series nor mt_series_meta, so it does not depend on the table that goes away.
    override fun migrate(database: SupportSQLiteDatabase) {
        // Adding columns to the `VIEW_ENTITY_META and recreating
        createEntityMetaViewInMgt80(database)

        // adding columns for saving total score and no of questions
        var tableName = "mt_learning_object_topic"
        var columnName = "totalScore"
        // One INTEGER type is shared by both new columns. Each ALTER appends the defaultNullSql()
        // text to the statement from alterTableAddColumn.
        val columnType = INTEGER.type
        database.execSQL(
            "${alterTableAddColumn(tableName, columnName, columnType)}" + defaultNullSql()
        )

        // This column goes on the same table as totalScore, because tableName is only reassigned
        // further down.
        var columnName1 = "noOfQuestions"
        database.execSQL(
            "${alterTableAddColumn(tableName, columnName1, columnType)}" + defaultNullSql()
        )


        // drop tables
        tableName = "mt_series"
        // The drops come last and use IF EXISTS through dropTable, so a database without these
        // tables still migrates; any rows they held are lost.
        database.execSQL(dropTable(tableName))
        val tableName2 = "mt_series_milestone"
        database.execSQL(dropTable(tableName2))
    }
}

/**
 * Only forwards to recreateEntityMetaView, so both names produce the same view.
 */
private fun createEntityMetaViewInMgt80(database: SupportSQLiteDatabase) {
    recreateEntityMetaView(database)
}

private fun recreateEntityMetaView(database: SupportSQLiteDatabase) {
    // The view is dropped first because the CREATE uses IF NOT EXISTS and would otherwise keep the
    // older definition.
    database.execSQL("DROP VIEW IF EXISTS `VIEW_ENTITY_META`")
    // The inner joins still require a learner account, a static row and a parent row. es.entityId
    // equals el.entityId through the inner join, so switching the source column does not change
    // values. Gamification columns now cover types 2, 3, 5, 7, 8 and 14, and type 14 rows are no
    // longer filtered out; a type 14 entity now appears with its eg data. Coaching columns still
    // need types 9 to 13 and now include the summary's sessionNo and the session's entity version.
    // Only a currentState of DEACTIVATED or NULL removes a row.
    database.execSQL("CREATE VIEW IF NOT EXISTS `VIEW_ENTITY_META` AS SELECT " +
            " ep.seriesId, " +
            " ep.displayOrder, " +
            " el.learnerId, " +
            " es.entityId, " +
            " el.addedOn, " +
            " el.currentState, " +
            " el.entityVersion, " +
            " el.sessionState, " +
            " ep.isLocked, " +
            " el.entityUserESignStatus_isESigned, " +
            " el.entityUserESignStatus_eSignedOn, " +
            " el.entityUserESignStatus_eSignCertificateUrl, " +
            " el.moduleRelevance, " +
            " es.name, " +
            " es.type, " +
            " es.smartSettings, " +
            " es.learnerSettings, " +
            " es.hasPendingWelbeTraSync, " +
            " el.dueDate, " +
            " es.duedueDateExpiryAction AS dueDateAction, " +
            " es.learnerDueDate_value, " +
            " es.learnerDueDate_enabled, " +
            " es.learnerDueDate_dueDateExpiryAction, " +
            " es.learnerDueDate_dueDateType, " +
            " es.lastPublishedVersion, " +
            " es.eSignEnabled, " +
            " es.thumbUrl, " +
            " es.desc, " +
            " es.canReattempt, " +
            " es.isHallOfFame, " +
            " es.numberOfAllowedReattempts, " +
            " es.allowMediaDownload, " +
            " es.revealAnswerLevel, " +
            " es.reCertificationEnabled, " +
            " es.recertificationNotificationPeriod_value, " +
            " es.recertificationNotificationPeriod_unitType, " +
            " es.introductionVideoContentParts, " +
            " es.questionsPerSet, " +
            "  ev.settingtimeLimit, " +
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
            " eg.invitedOn, " +
            "  eg.totalLearningObjects, " +
            "  me.processedPathMid, " +
            " me.processedPathMap, " +
            " cmess.entityVersion AS missionEntityVersion, " +
            " cmess.current AS sessionCurrentState, " +
            " cmess.maxScore AS missionCoachingMaxScore, " +
            " cmess.score AS missionCoachingUserScore, " +
            " cmess.completedOn AS missionCoachingCompletedOn, " +
            " cmess.submittedOn AS missionCoachingSubmittedOn, " +
            " cmess.certificatePath AS missionCoachingCertificatePath, " +
            " cmess.certificateexpiryTime AS missionCoachingCertificateExpiryTime, " +
            " cmess.certificate AS missionCoachingCertificateEnabled, " +
            " cmess.percentage AS missionCoachingScorePercentage, " +
            "  cmes.sessionNo AS missionSessionNo " +
            "  FROM " +
            " mt_entity_learner el " +
            " INNER JOIN learner_account la On el.learnerId = la.learnerId " +
            " INNER JOIN mt_entity_static es ON es.entityId = el.entityId " +
            " INNER JOIN mt_entity_parent ep ON ep.entityId = el.entityId " +
            " LEFT JOIN mt_entity_versioned_data ev ON ev.entityId = el.entityId AND ev.settingversion = el.entityVersion " +
            " LEFT JOIN mt_media me ON es.mediaId = me.id " +
            " LEFT JOIN mt_entity_gamification eg ON el.entityId = eg.entityId AND es.type IN (2, 3, 5, 7, 8, 14) " +
            " LEFT JOIN mt_coaching_mission_entity_summary cmes ON cmes.entityId = el.entityId AND cmes.userId = la.learnerId AND es.type IN (9, 10, 11, 12, 13) " +
            " LEFT JOIN mt_coaching_mission_entity_session_summary cmess ON cmess.entityId = cmes.entityId AND cmes.sessionNo = cmess.sessionNo AND cmess.userId = la.learnerId " +
            " WHERE " +
            " el.currentState != 'DEACTIVATED' " +
            " ORDER BY " +
            " ep.displayOrder DESC")
}
