/*
 * Upgrades the database from schema 59 to 60. It adds download-tracking columns to mt_media, an
 * agenda column to the reviewer session summary and a certificate expiry column to the entity
 * session summary, then recreates VIEW_ENTITY_META. Room reaches this work through getMigration.
 * The anonymous Migration runs the column changes and a download-state backfill, and only then
 * calls the public migrate, which rebuilds the view. The new view reads the certificate expiry
 * column, so the ALTER statements must run before it.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.download.db.DownloadState

object Migration59To60 {
    /**
     * Created once, and getMigration hands out this same instance on every call.
     */
    private val MIGRATION_59_60: Migration = object : Migration(59, 60) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // add column
            db.execSQL(alterTableAddColumn("mt_media", "downloadProgress", ColumnType.INTEGER.type))
            // downloadStatus is text because the backfill below stores a DownloadState enum name
            // in it. After the ALTERs, rows with a non-empty localPath get progress 100 and the
            // SUCCESS name. Rows whose localPath is NULL or empty keep NULL in both columns, since
            // NULL != '' is not true in SQL.
            db.execSQL(alterTableAddColumn("mt_media", "downloadStatus", ColumnType.TEXT.type))
            // Adds agenda to the reviewer session summary; the view rebuilt below does not read
            // this table.
            db.execSQL(
                alterTableAddColumn(
                    "mt_coaching_mission_reviewer_session_summary",
                    "agenda",
                    ColumnType.TEXT.type,
                ),
            )

            // update downloadStatus for medias which has localPath
            db.execSQL("UPDATE mt_media SET downloadProgress=100,downloadStatus='${DownloadState.SUCCESS.name}' WHERE localPath !=''")
            // Must run before the view is rebuilt, because the view selects
            // cmess.certificateexpiryTime as missionCoachingCertificateExpiryTime.
            db.execSQL(
                alterTableAddColumn(
                    "mt_coaching_mission_entity_session_summary",
                    "certificateexpiryTime",
                    ColumnType.INTEGER.type,
                ),
            )
            // Runs last, so the view is created against the fully altered tables. The object name
            // is qualified so the call reaches the public migrate instead of recursing into this
            // override.
            Migration59To60.migrate(db)
        }
    }

    /**
     * Rebuilds only the view and adds no columns. Calling it directly therefore requires
     * certificateexpiryTime to exist already on mt_coaching_mission_entity_session_summary, or
     * reads of the view fail on the missing column.
     */
    fun migrate(db: SupportSQLiteDatabase) {
        createEntityMetaViewInMgt43(db)
    }

    fun getMigration(): Migration {
        return MIGRATION_59_60
    }

    private fun createEntityMetaViewInMgt43(database: SupportSQLiteDatabase) {
        // Dropped first because IF NOT EXISTS on the CREATE would otherwise keep whatever
        // definition is already stored.
        val query = "DROP VIEW IF EXISTS `VIEW_ENTITY_META`"
        database.execSQL(query)

        // The cmess join matches only the session summary whose sessionNo equals that of the cmes
        // row, so one session's score and certificate fields appear and missionSessionNo tells
        // which session it was. When cmes is NULL, because no summary exists for that learner or
        // es.type is outside 9 to 13, every cmess column is NULL too, since cmess.entityId = NULL
        // never matches. The rest is ordered by ep.displayOrder descending.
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
            "  cmess.certificateexpiryTime AS missionCoachingCertificateExpiryTime," +
            "  cmess.certificate AS missionCoachingCertificateEnabled," +
            "  cmess.percentage AS missionCoachingScorePercentage," +
            " " +
            " cmes.sessionNo AS missionSessionNo" +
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

        // An exception thrown here propagates out of migrate, so Room does not finish the upgrade
        // to schema 60.
        database.execSQL(view)
    }
}
