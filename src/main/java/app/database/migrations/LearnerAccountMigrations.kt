/*
 * Migrates the learner account and user tables to a layout with a nullable username column and
 * rebuilds the entity view that joins them. Each table is rebuilt the same way: add the column to
 * the old table, create a copy under a temporary name, copy every row, drop the old table and
 * rename the copy. MIGRATION_69_70 builds the learner account copy and hands its name to
 * migrateLearnerAccountTable, which drops VIEW_ENTITY_META first and recreates it last.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_69_70: Migration = object : Migration(69, 70) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column must exist on the old table before the copy, because the INSERT below selects
        // username from learner_account.
        database.execSQL(alterTableAddColumn("learner_account", "username", ColumnType.TEXT.type) + defaultNullSql())
        // In the copy only username and email may be null, and learnerId is the primary key.
        database.execSQL("CREATE TABLE IF NOT EXISTS ${"table_learner_account_new"} (learnerId TEXT NOT NULL, roles TEXT NOT NULL, username TEXT, email TEXT, companyScore INTEGER NOT NULL, kScore INTEGER NOT NULL, managers TEXT NOT NULL, permissions TEXT NOT NULL, company TEXT NOT NULL, deviceId TEXT NOT NULL, accessToken TEXT NOT NULL, accessTokenExpiry INTEGER NOT NULL, refreshToken TEXT NOT NULL, refreshTokenExpiry INTEGER NOT NULL, deviceVersion TEXT NOT NULL, appVersion TEXT NOT NULL, sessionKey TEXT NOT NULL, timestamp INTEGER NOT NULL, current TEXT NOT NULL, prev TEXT NOT NULL, PRIMARY KEY(learnerId))")
        // Columns are listed in the same order on both sides, so each value lands in the column of
        // the same name; a null in any NOT NULL column of an old row makes this insert fail.
        database.execSQL("INSERT INTO ${"table_learner_account_new"} (learnerId, roles, username, email, companyScore, kScore, managers, permissions, company, deviceId, accessToken, accessTokenExpiry, refreshToken, refreshTokenExpiry, deviceVersion, appVersion, sessionKey, timestamp, current, prev) SELECT learnerId, roles, username, email, companyScore, kScore, managers, permissions,  company, deviceId, accessToken, accessTokenExpiry, refreshToken, refreshTokenExpiry, deviceVersion, appVersion, sessionKey, timestamp, current, prev FROM learner_account")
        database.execSQL("DROP TABLE learner_account")
        migrateLearnerAccountTable(database, "table_learner_account_new")
    }
}

fun createEntityMetaView(database: SupportSQLiteDatabase) {
    // Rows start from mt_entity_learner and are kept only with matching learner_account,
    // mt_entity_static and mt_entity_parent rows; the other joins may leave columns null.
    // Gamification columns are filled only for types 2, 3, 5, 7, 8 and 14, and coaching columns
    // only for types 9 to 13, so a type 9 entity always has null gamification columns. Versioned
    // settings come from the row whose settingversion equals the learner's entityVersion.
    // DEACTIVATED rows are left out and the highest displayOrder comes first.
    database.execSQL("CREATE VIEW IF NOT EXISTS `VIEW_ENTITY_META` AS SELECT  se.name AS seriesName,  se.addedOn as seriesAddedOn,  se.inviteType as seriesInviteType,  se.visibility as seriesVisibility,  se.sequentialUnlockingEnabled,  ep.seriesId,  ep.displayOrder,  el.learnerId,  es.entityId,  el.addedOn,  el.currentState,  el.entityVersion,  el.sessionState,  ep.isLocked,  el.entityUserESignStatus_isESigned,  el.entityUserESignStatus_eSignedOn,  el.entityUserESignStatus_eSignCertificateUrl,  el.moduleRelevance,  es.name,  es.type,  es.smartSettings,  es.learnerSettings,  es.hasPendingWelbeTraSync,  el.dueDate,  es.duedueDateExpiryAction AS dueDateAction,  es.learnerDueDate_value,  es.learnerDueDate_enabled,  es.learnerDueDate_dueDateExpiryAction,  es.learnerDueDate_dueDateType,  es.lastPublishedVersion,  es.eSignEnabled,  es.thumbUrl,  es.desc,  es.canReattempt,  es.isHallOfFame,  es.numberOfAllowedReattempts,  es.allowMediaDownload,  es.revealAnswerLevel,  es.reCertificationEnabled,  es.recertificationNotificationPeriod_value,  es.recertificationNotificationPeriod_unitType,  es.introductionVideoContentParts,  es.questionsPerSet,   ev.settingtimeLimit,  ev.settingtype,  ev.settingcertificate,  ev.settingpassingCutoff ,  ev.settingwrongAttemptPenalty ,  ev.settingwrongAttemptPenaltyType ,  ev.settingcertificateScore,  ev.settingcontentScoring,  ev.settingrandomize,  ev.settingbadges,  ev.settingrefMediaIds,  eg.certificateReceived,  eg.certificateUrl,  eg.totalScore,  ev.datamaxScore as maxScore,  eg.lastActivityOn,  eg.invitedOn,  eg.completedOn,  eg.status,  eg.percentageCompletion,  eg.currentBadgeIdx,  eg.completedOn,  eg.graceReattempts,  eg.timeoutTime,  eg.completionStatus,  eg.certificateExpiringOn,  eg.reattemptVersion,  eg.invitedOn,   eg.totalLearningObjects,   me.processedPathMid,  me.processedPathMap,  cmess.entityVersion AS missionEntityVersion,  cmess.current AS sessionCurrentState,  cmess.maxScore AS missionCoachingMaxScore,  cmess.score AS missionCoachingUserScore,  cmess.completedOn AS missionCoachingCompletedOn,  cmess.submittedOn AS missionCoachingSubmittedOn,  cmess.certificatePath AS missionCoachingCertificatePath,  cmess.certificateexpiryTime AS missionCoachingCertificateExpiryTime,  cmess.certificate AS missionCoachingCertificateEnabled,  cmess.percentage AS missionCoachingScorePercentage,   cmes.sessionNo AS missionSessionNo   FROM  mt_entity_learner el  INNER JOIN learner_account la On el.learnerId = la.learnerId  INNER JOIN mt_entity_static es ON es.entityId = el.entityId  INNER JOIN mt_entity_parent ep ON ep.entityId = el.entityId  LEFT JOIN mt_series se ON ep.seriesId = se.seriesId  LEFT JOIN mt_entity_versioned_data ev ON ev.entityId = el.entityId AND ev.settingversion = el.entityVersion  LEFT JOIN mt_media me ON es.mediaId = me.id  LEFT JOIN mt_entity_gamification eg ON el.entityId = eg.entityId AND es.type IN (2, 3, 5, 7, 8, 14)  LEFT JOIN mt_coaching_mission_entity_summary cmes ON cmes.entityId = el.entityId AND cmes.userId = la.learnerId AND es.type IN (9, 10, 11, 12, 13)  LEFT JOIN mt_coaching_mission_entity_session_summary cmess ON cmess.entityId = cmes.entityId AND cmes.sessionNo = cmess.sessionNo AND cmess.userId = la.learnerId  WHERE  el.currentState != 'DEACTIVATED'  ORDER BY  ep.displayOrder DESC")
}

/**
 * newLearnerAccountTableName must name an existing table; otherwise the rename throws after the
 * view is already dropped.
 */
fun migrateLearnerAccountTable(database: SupportSQLiteDatabase, newLearnerAccountTableName: String) {
    database.execSQL("DROP VIEW IF EXISTS `VIEW_ENTITY_META`")
    database.execSQL("ALTER TABLE $newLearnerAccountTableName RENAME TO learner_account")
    //User table
    database.execSQL(alterTableAddColumn("mt_table_user", "username", ColumnType.TEXT.type) + defaultNullSql())
    database.execSQL("CREATE TABLE IF NOT EXISTS ${"mt_table_user_new"} (id TEXT NOT NULL, displayName TEXT NOT NULL, username TEXT, email TEXT, pic TEXT NOT NULL, currentState TEXT NOT NULL, PRIMARY KEY(id))")
    // user_name is copied into displayName, so every old row needs a non-null user_name for the
    // insert to succeed.
    database.execSQL("INSERT INTO ${"mt_table_user_new"} (id, displayName, username, email, pic, currentState) SELECT id, user_name, username, email, pic, currentState FROM mt_table_user")
    database.execSQL("DROP TABLE mt_table_user")
    database.execSQL("ALTER TABLE ${"mt_table_user_new"} RENAME TO mt_table_user")

    // The index is created after the rename so it belongs to the final mt_table_user; dropping the
    // old table also dropped its indexes.
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_mt_table_user_id` ON mt_table_user (id)")

    // Creating the view last builds it against the renamed learner_account and mt_table_user.
    createEntityMetaView(database)
}
