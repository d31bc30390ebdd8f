/*
 * Upgrades the database from schema 60 to 61. It adds responsivePDF columns to mt_media, lock,
 * due, invite and existence columns to mt_entity_parent, and two columns to mt_entity_static. It
 * drops mt_series_meta and rebuilds mt_entity_gamification, mt_entity_learner and mt_series
 * through the create, copy, drop and rename sequence that SQLite needs to change a table's
 * definition. Every statement runs in a fixed order inside the one anonymous Migration that
 * getMigration returns. The last step recreates VIEW_ENTITY_META so that it reads the columns
 * added earlier and no longer joins the dropped series meta table.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration60To61 {
    /**
     * Returns the instance stored in MIGRATION_60_61. The property is declared below, but it is
     * initialised with the object, before any call can reach this method.
     */
    fun getMigration(): Migration {
        return MIGRATION_60_61
    }

    /**
     * Declared as Migration, so dropTable and the view helper inside this anonymous object can be
     * reached only from its own migrate.
     */
    private val MIGRATION_60_61: Migration = object : Migration(60, 61) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite's ALTER TABLE adds one column per statement, so the five responsivePDF
            // columns take five separate statements, each ending with the clause that
            // defaultNullSql() builds.
            database.execSQL(alterTableAddColumn("mt_media", "responsivePDFStatus", ColumnType.TEXT.type) + defaultNullSql())
            database.execSQL(
                alterTableAddColumn("mt_media", "responsivePDFUrl", ColumnType.TEXT.type) +
                    defaultNullSql(),
            )
            database.execSQL(
                alterTableAddColumn(
                    "mt_media",
                    "responsivePDFCloudFrontPolicy",
                    ColumnType.TEXT.type,
                ) + defaultNullSql(),
            )
            database.execSQL(
                alterTableAddColumn(
                    "mt_media",
                    "responsivePDFCloudFrontSignature",
                    ColumnType.TEXT.type,
                ) + defaultNullSql(),
            )
            database.execSQL(
                alterTableAddColumn(
                    "mt_media",
                    "responsivePDFCloudFrontKey",
                    ColumnType.TEXT.type,
                ) + defaultNullSql(),
            )
            // SQLite accepts NOT NULL on an added column only together with a non-NULL default.
            // DEFAULT 0 therefore gives every existing parent row isLocked = 0, which the rebuilt
            // view exposes as ep.isLocked.
            database.execSQL(alterTableAddColumn("mt_entity_parent", "isLocked", ColumnType.INTEGER.type) + " NOT NULL DEFAULT 0")
            database.execSQL(alterTableAddColumn("mt_entity_parent", "dueOn", ColumnType.INTEGER.type) + defaultNullSql())
            database.execSQL(alterTableAddColumn("mt_entity_parent", "invitedOn", ColumnType.INTEGER.type) + defaultNullSql())
            // exist follows the same rule as isLocked but with DEFAULT 1, so every parent row
            // present before the upgrade starts with exist = 1.
            database.execSQL(alterTableAddColumn("mt_entity_parent", "exist", ColumnType.INTEGER.type) + " NOT NULL DEFAULT 1")
            // IF EXISTS means a database without mt_series_meta does not fail here. The view
            // rebuilt at the end no longer joins this table, and mt_series_new below has its own
            // firstIncompleteModuleDisplayOrder column, which the copy leaves NULL.
            database.execSQL(dropTable("mt_series_meta"))
            // DEFAULT '' makes existing static entity rows read an empty string instead of NULL
            // for thumbUrl; the view selects it as es.thumbUrl.
            database.execSQL(
                alterTableAddColumn("mt_entity_static", "thumbUrl", ColumnType.TEXT.type) +
                    " DEFAULT ''",
            )
            // Nothing is appended to this statement, and the rebuilt view selects the new column
            // as es.introductionVideoContentParts.
            database.execSQL(
                alterTableAddColumn(
                    "mt_entity_static",
                    "introductionVideoContentParts",
                    ColumnType.INTEGER.type,
                ),
            )

            // Rebuild of mt_entity_gamification: create a new table with entityId as its only
            // primary key, copy every column by name, drop the old table, then give the new one
            // its name. Because both column lists name each column, their order in the old table
            // does not matter. A repeated entityId, or a NULL in any NOT NULL column, makes the
            // INSERT fail and aborts the migration.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `mt_entity_gamification_new` (`isDirty` INTEGER NOT NULL, `entityId` TEXT NOT NULL, " +
                    "`version` INTEGER NOT NULL, " +
                    "`reattemptVersion` INTEGER NOT NULL, " +
                    "`graceReattempts` INTEGER NOT NULL, " +
                    "`playableObjectId` TEXT NOT NULL, " +
                    "`playableObjectType` TEXT NOT NULL, " +
                    "`status` TEXT NOT NULL, " +
                    "`totalCorrect` INTEGER NOT NULL, " +
                    "`totalPartialCorrect` INTEGER NOT NULL, " +
                    "`totalSkipped` INTEGER NOT NULL, " +
                    "`totalWrong` INTEGER NOT NULL, " +
                    "`totalAttempts` INTEGER NOT NULL, " +
                    "`totalScore` INTEGER NOT NULL, " +
                    "`currentBadgeIdx` INTEGER NOT NULL, " +
                    "`currentBadgeAchievedOn` INTEGER NOT NULL, " +
                    "`certificateReceived` INTEGER NOT NULL, " +
                    "`certificateUrl` TEXT, " +
                    "`certificateExpiringOn` INTEGER, " +
                    "`totalLifelines` INTEGER NOT NULL, " +
                    "`totalUsedLifelines` INTEGER NOT NULL, " +
                    "`active` INTEGER NOT NULL, " +
                    "`startedOn` INTEGER NOT NULL, " +
                    "`completedOn` INTEGER NOT NULL, " +
                    "`lastActivityOn` INTEGER NOT NULL, " +
                    "`percentageCompletion` REAL NOT NULL, " +
                    "`timeoutTime` INTEGER NOT NULL, " +
                    "`totalLearningObjects` INTEGER NOT NULL, " +
                    "`maxScore` INTEGER NOT NULL, " +
                    "`invitedOn` INTEGER NOT NULL, " +
                    "`updatedTime` INTEGER NOT NULL, " +
                    "`refMedia` TEXT, " +
                    "`nextChallengeInfo` TEXT, " +
                    "`allChallengeHistory` TEXT, " +
                    "`dirtUpdateTimeStamp` INTEGER NOT NULL, " +
                    "`completionStatus` TEXT, PRIMARY KEY(`entityId`))",
            )
            // The INSERT and SELECT lists must stay the same length and in the same order. A
            // column added to the CREATE but left out here would need a default or to allow NULL,
            // otherwise the copy fails.
            database.execSQL(
                "INSERT INTO `mt_entity_gamification_new` " +
                    "(`isDirty`, `entityId`, `version`, `reattemptVersion`, `graceReattempts`, `playableObjectId`, " +
                    "`playableObjectType`, `status`, `totalCorrect`, " +
                    "`totalPartialCorrect`, `totalSkipped`, `totalWrong`, `totalAttempts`, `totalScore`, `currentBadgeIdx`, `currentBadgeAchievedOn`, " +
                    "`certificateReceived`, `certificateUrl`, `certificateExpiringOn`, `totalLifelines`, `totalUsedLifelines`, `active`, `startedOn`, " +
                    "`completedOn`, `lastActivityOn`, `percentageCompletion`, " +
                    "`timeoutTime`, `totalLearningObjects`, `maxScore`, `invitedOn`, `updatedTime`, `refMedia`, `nextChallengeInfo`, `allChallengeHistory`, " +
                    "`dirtUpdateTimeStamp`, `completionStatus`) " +
                    "SELECT `isDirty`, `entityId`, `version`, `reattemptVersion`, `graceReattempts`, `playableObjectId`, `playableObjectType`, " +
                    "`status`, `totalCorrect`, `totalPartialCorrect`, `totalSkipped`, `totalWrong`, `totalAttempts`, `totalScore`, `currentBadgeIdx`, " +
                    "`currentBadgeAchievedOn`, `certificateReceived`, `certificateUrl`, `certificateExpiringOn`, `totalLifelines`, `totalUsedLifelines`, " +
                    "`active`, `startedOn`, `completedOn`, `lastActivityOn`, `percentageCompletion`, `timeoutTime`, " +
                    "`totalLearningObjects`, `maxScore`, `invitedOn`, `updatedTime`, `refMedia`, `nextChallengeInfo`, `allChallengeHistory`, " +
                    "`dirtUpdateTimeStamp`, `completionStatus`" +
                    " FROM `mt_entity_gamification`",
            )

            // The drop comes only after the copy, so the old rows still exist if the INSERT
            // throws. The rename then gives the new table the name that queries and the view
            // expect.
            database.execSQL("DROP TABLE mt_entity_gamification")
            database.execSQL("ALTER TABLE mt_entity_gamification_new RENAME TO mt_entity_gamification")

            // The learner table is rebuilt with a composite primary key of entityId and learnerId,
            // so one entity can have a row per learner. entityType, dueDateAction, dueDate and
            // locked are missing from the copy below, so copied rows get entityType 'UNKNOWN',
            // locked 0, and NULL for dueDateAction and dueDate. dueOn is copied and must not be
            // NULL.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `mt_entity_learner_new` (`entityId` TEXT NOT NULL, `learnerEntityId` TEXT, " +
                    "`learnerId` TEXT NOT NULL, " +
                    "`entityVersion` INTEGER NOT NULL, " +
                    "`entityType` TEXT NOT NULL DEFAULT 'UNKNOWN', " +
                    "`currentState` TEXT NOT NULL, " +
                    "`addedOn` INTEGER NOT NULL, " +
                    "`dueOn` INTEGER NOT NULL, `dueDateAction` TEXT, `dueDate` INTEGER, `locked` INTEGER NOT NULL DEFAULT 0, " +
                    "`sessionState` TEXT, " +
                    "`moduleRelevance` TEXT, " +
                    "`entityUserESignStatus_isESigned` INTEGER, " +
                    "`entityUserESignStatus_eSignedOn` INTEGER, " +
                    "`entityUserESignStatus_eSignCertificateUrl` TEXT, " +
                    "PRIMARY KEY(`entityId`, `learnerId`))",
            )
            // Because the rebuilt view reads el.dueDate, every learner row copied here shows a
            // NULL dueDate in the view. A duplicate entityId and learnerId pair in the old table
            // makes this INSERT fail with a constraint error.
            database.execSQL(
                "INSERT INTO `mt_entity_learner_new` " +
                    "(`entityId`," +
                    "`learnerEntityId`," +
                    "`learnerId`," +
                    "`entityVersion`," +
                    "`currentState`," +
                    "`addedOn`," +
                    "`dueOn`," +
                    " `sessionState`," +
                    "`moduleRelevance`, " +
                    "`entityUserESignStatus_isESigned`, " +
                    "`entityUserESignStatus_eSignedOn`, `entityUserESignStatus_eSignCertificateUrl`)" +
                    " SELECT `entityId`," +
                    "`learnerEntityId`," +
                    "`learnerId`," +
                    "`entityVersion`," +
                    "`currentState`," +
                    "`addedOn`," +
                    "`dueOn`," +
                    " `sessionState`," +
                    "`moduleRelevance`," +
                    " `entityUserESignStatus_isESigned`," +
                    " `entityUserESignStatus_eSignedOn`, " +
                    "`entityUserESignStatus_eSignCertificateUrl`" +
                    " FROM `mt_entity_learner`",
            )
            // This is the same drop-and-rename step as for gamification. mt_entity_learner is the
            // table that drives VIEW_ENTITY_META, which is recreated only at the end.
            database.execSQL("DROP TABLE mt_entity_learner")
            database.execSQL("ALTER TABLE mt_entity_learner_new RENAME TO mt_entity_learner")

            // Only the thirteen columns listed in the INSERT below are copied. thumbUrl starts as
            // ''. pinned, isDirty, isDummy and the three entity counts start as 0.
            // lastUpdatedTime, firstIncompleteModuleDisplayOrder, mtelements and any other column
            // outside the list start as NULL.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `mt_series_new` (`entityElementSyncTime` INTEGER NOT NULL, `entityUserElementSyncTime` INTEGER NOT NULL, " +
                    "`seriesId` TEXT NOT NULL, " +
                    "`name` TEXT DEFAULT null, " +
                    "`desc` TEXT, " +
                    "`thumbUrl` TEXT DEFAULT '', " +
                    "`visibility` TEXT, " +
                    "`sectionsDefaultView` TEXT, " +
                    "`sequentialUnlockingEnabled` INTEGER, " +
                    "`elementsCount` INTEGER, " +
                    "`inviteType` TEXT, " +
                    "`addedOn` INTEGER, " +
                    "`currentState` TEXT, " +
                    "`lastUpdatedTime` INTEGER, " +
                    "`pinned` INTEGER NOT NULL DEFAULT 0, " +
                    "`firstIncompleteModuleDisplayOrder` INTEGER, " +
                    "`isDirty` INTEGER NOT NULL DEFAULT 0, " +
                    "`entityCount` INTEGER NOT NULL DEFAULT 0, " +
                    "`completedEntityCount` INTEGER NOT NULL DEFAULT 0, " +
                    "`inProgressEntityCount` INTEGER NOT NULL DEFAULT 0, " +
                    "`isDummy` INTEGER NOT NULL DEFAULT 0, " +
                    "`syncTime` INTEGER, " +
                    "`mtelements` TEXT, " +
                    "PRIMARY KEY(`seriesId`))",
            )
            // entityElementSyncTime and entityUserElementSyncTime are NOT NULL in the new table,
            // so a NULL in either column of an old row stops the copy with a constraint error.
            database.execSQL(
                "INSERT INTO `mt_series_new` " +
                    "(`entityElementSyncTime`, " +
                    "`entityUserElementSyncTime`, " +
                    "`seriesId`, " +
                    "`name`," +
                    " `desc`, " +
                    "`visibility`, " +
                    "`sectionsDefaultView`, " +
                    "`sequentialUnlockingEnabled`, " +
                    "`elementsCount`, " +
                    "`inviteType`, " +
                    "`addedOn`, " +
                    "`currentState`," +
                    " `syncTime`)" +
                    " SELECT `entityElementSyncTime`, `entityUserElementSyncTime`, `seriesId`, `name`, `desc`, " +
                    "`visibility`, `sectionsDefaultView`, `sequentialUnlockingEnabled`, `elementsCount`, `inviteType`, `addedOn`, " +
                    "`currentState`, `syncTime` FROM `mt_series`",
            )
            database.execSQL("DROP TABLE mt_series")
            database.execSQL("ALTER TABLE mt_series_new RENAME TO mt_series")
            // Runs last because the new view selects ep.isLocked, el.dueDate, es.thumbUrl and
            // es.introductionVideoContentParts, all added earlier in this migration, and reads the
            // rebuilt learner and series tables.
            createEntityMetaViewInMgt59(database)
        }

        // Only builds the statement, with backtick quoting and IF EXISTS so that a missing table
        // is not an error; the caller must execute the returned string.
        fun dropTable(tableName: String): String {
            return "DROP TABLE IF EXISTS `$tableName`"
        }

        private fun createEntityMetaViewInMgt59(database: SupportSQLiteDatabase) {
            // Dropping first matters because CREATE VIEW IF NOT EXISTS would otherwise keep the
            // previously stored definition unchanged.
            val query = "DROP VIEW IF EXISTS `VIEW_ENTITY_META`"
            database.execSQL(query)

            // The view's dueDateAction comes from es.duedueDateExpiryAction, not from the
            // el.dueDateAction column created above, while dueDate comes from the learner row.
            // isLocked is read per parent link, so an entity under two parent rows gets two view
            // rows that can differ in lock state. Gamification columns are joined only for es.type
            // 2, 3, 5, 7, 8 or 14 and coaching-mission columns only for 9 to 13, so for any other
            // type both groups are NULL.
            val view = "CREATE VIEW IF NOT EXISTS `VIEW_ENTITY_META` AS SELECT " +
                " se.name AS seriesName," +
                "  se.addedOn as seriesAddedOn," +
                "  se.inviteType as seriesInviteType," +
                "  se.visibility as seriesVisibility," +
                "  se.sequentialUnlockingEnabled," +
                "  ep.seriesId," +
                "  ep.displayOrder," +
                "  el.learnerId," +
                "  el.entityId," +
                "  el.addedOn," +
                "  el.currentState," +
                "  el.entityVersion," +
                "  el.sessionState," +
                "  ep.isLocked," +
                "  el.entityUserESignStatus_isESigned," +
                "  el.entityUserESignStatus_eSignedOn," +
                "  el.entityUserESignStatus_eSignCertificateUrl," +
                "  el.moduleRelevance," +
                "  es.name," +
                "  es.type," +
                "  es.smartSettings," +
                "  es.learnerSettings," +
                "  es.hasPendingWelbeTraSync," +
                "  el.dueDate," +
                "  es.duedueDateExpiryAction AS dueDateAction," +
                "  es.learnerDueDate_value," +
                "  es.learnerDueDate_enabled," +
                "  es.learnerDueDate_dueDateExpiryAction," +
                "  es.learnerDueDate_dueDateType," +
                "  es.lastPublishedVersion," +
                "  es.eSignEnabled," +
                "  es.thumbUrl," +
                "  es.desc," +
                "  es.canReattempt," +
                "  es.isHallOfFame," +
                "  es.numberOfAllowedReattempts," +
                "  es.allowMediaDownload," +
                "  es.revealAnswerLevel," +
                "  es.reCertificationEnabled," +
                "  es.recertificationNotificationPeriod_value," +
                "  es.recertificationNotificationPeriod_unitType," +
                "  es.introductionVideoContentParts," +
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
                "  " +
                " cmes.sessionNo AS missionSessionNo" +
                " FROM " +
                "  mt_entity_learner el " +
                "  INNER JOIN learner_account la On el.learnerId = la.learnerId " +
                "  INNER JOIN mt_entity_static es ON es.entityId = el.entityId " +
                "  INNER JOIN mt_entity_parent ep ON ep.entityId = el.entityId " +
                "  LEFT JOIN mt_series se ON ep.seriesId = se.seriesId " +
                " LEFT JOIN mt_entity_versioned_data ev ON ev.entityId = el.entityId " +
                "  AND ev.settingversion = el.entityVersion " +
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

            // An exception thrown here propagates out of migrate, so Room does not record the
            // upgrade to 61, and the table rebuilds above are rolled back with the surrounding
            // upgrade transaction.
            database.execSQL(view)
        }
    }
}
