/*
 * Upgrades the Room schema from version 46 to 47 by adding nullable columns to three existing
 * tables, creating the `mt_entity_pending_actions` table, and then rebuilding the
 * `VIEW_ENTITY_META` view. The `Migration` instance runs the column additions first and then calls
 * the object's own `migrate`, which drops and recreates the view. That order matters because the
 * view selects several of the newly added columns. The top-level SQL helpers at the end of the
 * file are also called by other migrations in this package.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration46To47 {
    val migration: Migration = object : Migration(46, 47) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(alterTableAddColumn("mt_entity_static", "revealAnswerLevel", ColumnType.TEXT.type))
            database.execSQL(alterTableAddColumn("mt_entity_static", "reCertificationEnabled", ColumnType.INTEGER.type))
            database.execSQL(alterTableAddColumn("mt_entity_static", "hideCertificate", ColumnType.INTEGER.type))
            database.execSQL(alterTableAddColumn("mt_entity_static", "recertificationNotificationPeriod_value", ColumnType.INTEGER.type))
            database.execSQL(alterTableAddColumn("mt_entity_static", "recertificationNotificationPeriod_unitType", ColumnType.TEXT.type))
            // The composite primary key allows at most one pending action per entity and action
            // type. `IF NOT EXISTS` makes this statement do nothing if the table already exists.
            database.execSQL("CREATE TABLE IF NOT EXISTS `mt_entity_pending_actions` (`entityId` TEXT NOT NULL, `actionType` TEXT NOT NULL, `actionOrder` INTEGER NOT NULL, `actionTimeStamp` INTEGER NOT NULL, `actionPayload` TEXT NOT NULL, `actionStatus` TEXT NOT NULL, `errorPayload` TEXT NOT NULL, PRIMARY KEY(`entityId`, `actionType`))")

            database.execSQL(alterTableAddColumn("mt_learning_object_user_data", "allAttemptsInt", ColumnType.TEXT.type))
            database.execSQL(alterTableAddColumn("mt_learning_object_user_data", "allAttemptsLabel", ColumnType.TEXT.type))
            database.execSQL(alterTableAddColumn("mt_learning_object_user_data", "lastAttempt", ColumnType.TEXT.type))

            database.execSQL(alterTableAddColumn("mt_entity_gamification", "completionStatus", ColumnType.TEXT.type))
            database.execSQL(alterTableAddColumn("mt_entity_gamification", "certificateExpiringOn", ColumnType.INTEGER.type))

            // The object name is required here: an unqualified `migrate(database)` inside this
            // anonymous `Migration` would call itself again instead of the view rebuild.
            Migration46To47.migrate(database)
        }
    }

    /**
     * Only rebuilds the view and adds no columns, so the tables it reads must already contain the
     * columns the view selects.
     */
    fun migrate(database: SupportSQLiteDatabase) {
        recreateEntityMetaView(database);
    }

    private fun recreateEntityMetaView(database: SupportSQLiteDatabase) {
        // The view has to be dropped first, because `CREATE VIEW IF NOT EXISTS` would otherwise
        // leave an existing older definition unchanged.
        database.execSQL("DROP VIEW IF EXISTS `VIEW_ENTITY_META`");
        // Rows need matching `learner_account`, `mt_entity_static` and `mt_entity_parent` records,
        // since those are inner joins. The remaining joins are left joins and yield NULL columns
        // when nothing matches. Versioned data matches only the learner's current `entityVersion`.
        // The type filters on gamification (types 2, 3, 5, 7, 8) and coaching summaries (types
        // 9–13) sit in the ON clauses, so they null those columns out rather than dropping rows: a
        // type 9 entity still appears, with NULL gamification fields. Deactivated rows and type 14
        // are excluded, and rows are sorted by `displayOrder`, highest first.
        database.execSQL("CREATE VIEW IF NOT EXISTS `VIEW_ENTITY_META` AS " +
                "SELECT " +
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
                " cmess.percentage AS missionCoachingScorePercentage " +
                "FROM " +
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
                "  AND es.type IN (2, 3, 5, 7, 8) " +
                "  LEFT JOIN mt_coaching_mission_entity_summary cmes ON cmes.entityId = el.entityId " +
                "  AND cmes.userId = la.learnerId " +
                "  AND es.type IN (9, 10, 11, 12, 13) " +
                "  LEFT JOIN mt_coaching_mission_entity_session_summary cmess ON cmess.entityId = cmes.entityId " +
                "  AND cmes.sessionNo = cmess.sessionNo " +
                "  AND cmess.userId = la.learnerId " +
                "WHERE " +
                "  el.currentState != 'DEACTIVATED' " +
                "  AND es.type != 14 " +
                "ORDER BY " +
                "  ep.displayOrder DESC");
    }
}

/**
 * Builds an unquoted `ADD COLUMN` statement with no default or constraint, so existing rows read
 * NULL unless the caller appends a clause. For example, the arguments ("download", "type", "TEXT")
 * give `ALTER TABLE download ADD COLUMN type TEXT`.
 */
fun alterTableAddColumn(tableName: String, columnName: String, type: String): String{
    return "ALTER TABLE $tableName ADD COLUMN $columnName $type"
}

/**
 * Begins with a space so it can be appended directly after the column type.
 */
fun defaultNullSql(): String = " DEFAULT NULL"

/**
 * SQLite rejects an added `NOT NULL` column unless it has a non-NULL default, which is why the
 * empty-string default comes with it.
 */
fun defaultEmptyNotNullSql(): String = " DEFAULT '' NOT NULL"
