/*
 * Runs CoachingReviewDaoImpl against a hand-built in-memory Room database holding just five
 * tables. ReviewDatabase supplies what a generated Room database would: an invalidation tracker
 * and clear list over those tables, and an open helper whose delegate creates them. The test seeds
 * three reviewers, one form score and one entity session summary, inserts two reviewer session
 * rows through the DAO, then checks the joined rows that getLearnerReviewerInfos emits for session
 * 1.
 */
package app.coaching.review

import android.app.Application
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.caltavik.android.database.entities.coaching.session.reviewer.CoachingMissionReviewerSessionSummary
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.coaching.networkobjects.ReviewDocs
import com.caltavik.felix.beans.enums.RelationshipState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The reviewer bubbles of a learner's session: one row a requested reviewer of the entity, in
 * reviewer order, with that session's stored review (state, docs) and form score, and none for a
 * session the reviewer has not reviewed. Tables are created with MTDatabase_Impl's definitions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoachingReviewDaoTest {

    class ReviewDatabase : RoomDatabase() {
        /**
         * lazy, so the DAO is created on first use, after build() has initialised the database,
         * rather than while the database object is being constructed.
         */
        val dao: CoachingMissionDao by lazy { CoachingReviewDaoImpl(this) }
        /**
         * The same five names feed the invalidation tracker and clearAllTables, and they must
         * match the CREATE TABLE statements below.
         */
        private val tables = arrayOf("mt_coaching_mission_reviewer_learner_relationship", "mt_table_user", "mt_coaching_mission_reviewer_session_summary", "mt_coaching_mission_form_user", "mt_coaching_mission_entity_session_summary")

        override fun createInvalidationTracker() = InvalidationTracker(this, *tables)

        override fun clearAllTables() = performClear(false, *tables)

        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
            val delegate = object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // Column order matters here: the test's positional INSERT fills userId,
                    // reviewerId, entityId, reviewerIndex and state, then the ten remaining
                    // columns in this order.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_reviewer_learner_relationship` (`userId` TEXT NOT NULL, `reviewerId` TEXT NOT NULL, `entityId` TEXT NOT NULL, `reviewerIndex` INTEGER NOT NULL, `state` TEXT, `entityState` TEXT, `canClose` INTEGER NOT NULL, `closedOn` INTEGER NOT NULL, `lastCompletedSession` INTEGER NOT NULL, `currentSession` INTEGER NOT NULL, `assignedOn` INTEGER NOT NULL, `version` INTEGER NOT NULL, `closingCriteriaSessionCount` INTEGER NOT NULL, `removedOn` INTEGER NOT NULL, `entityType` INTEGER NOT NULL, PRIMARY KEY(`userId`, `entityId`, `reviewerId`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `mt_table_user` (`id` TEXT NOT NULL, `displayName` TEXT NOT NULL, `username` TEXT, `email` TEXT, `pic` TEXT NOT NULL, `currentState` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_reviewer_session_summary` (`userId` TEXT NOT NULL, `entityId` TEXT NOT NULL, `sessionNo` INTEGER NOT NULL, `reviewerId` TEXT NOT NULL, `reviewerState` TEXT, `isReviewed` INTEGER NOT NULL, `reviewDocs` TEXT, `consideredForScoring` INTEGER, `agenda` TEXT, `reviewedOn` INTEGER, PRIMARY KEY(`userId`, `sessionNo`, `entityId`, `reviewerId`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_form_user` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `children` TEXT NOT NULL, `optionalChildren` TEXT NOT NULL, `entityId` TEXT NOT NULL, `maxScore` INTEGER NOT NULL, `score` INTEGER NOT NULL, `entityVersion` INTEGER NOT NULL, `sessionNo` INTEGER NOT NULL, `reviewerId` TEXT, PRIMARY KEY(`id`, `userId`, `entityVersion`, `sessionNo`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_entity_session_summary` (`certificate` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `entityId` TEXT NOT NULL, `entityVersion` INTEGER NOT NULL, `freeze` INTEGER NOT NULL, `maxScore` INTEGER NOT NULL, `percentage` INTEGER, `completedOn` INTEGER, `score` INTEGER NOT NULL, `sessionNo` INTEGER NOT NULL, `type` TEXT, `userId` TEXT NOT NULL, `submittedOn` INTEGER, `reviewers` TEXT, `certificatepath` TEXT, `certificateexpiryTime` INTEGER, `refUsernodeId` TEXT, `refUsertype` TEXT, `current` TEXT, `prev` TEXT, `timestamp` INTEGER, PRIMARY KEY(`userId`, `sessionNo`, `entityId`))")
                }
                override fun dropAllTables(db: SupportSQLiteDatabase) {}
                override fun onCreate(db: SupportSQLiteDatabase) {}
                // Passes the opened database to the invalidation tracker that the DAO's observable
                // query registers with.
                override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
            }
            // The third argument is the identity hash that RoomOpenHelper records for this schema.
            val callback = RoomOpenHelper(config, delegate, "review_test")
            // Builds the SQLite helper through the factory Room placed in config. The name comes
            // from config, which is null for the in-memory builder.
            return config.sqliteOpenHelperFactory!!.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
            )
        }
    }

    @Test
    fun reviewerInfosJoinTheSessionReviewAndFormScore() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication()) { ReviewDatabase() }
            .allowMainThreadQueries().build()
        val sql = db.openHelper.writableDatabase
        // Reviewer indexes give the order r2 (0), r1 (1), r3 (2). r3 is related to the entity but
        // not requested, so it must not appear in the result. Each reviewer also gets a user row,
        // which supplies the name checked below.
        listOf("r1" to 1, "r2" to 0, "r3" to 2).forEach { (reviewer, index) ->
            sql.execSQL(
                "INSERT INTO mt_coaching_mission_reviewer_learner_relationship VALUES (?, ?, ?, ?, ?, NULL, 0, 0, 0, 1, 0, 3, 1, 0, 9)",
                arrayOf("l1", reviewer, "e1", index, RelationshipState.ASSOCIATED.name)
            )
            sql.execSQL("INSERT INTO mt_table_user VALUES (?, ?, NULL, ?, 'pic', 'ACTIVE')", arrayOf(reviewer, "Name $reviewer", "$reviewer@x"))
        }
        // This is the only form row: learner l1, entity e1, version 3, session 1, reviewer r1,
        // with maxScore 20 and score 15. r2 has no form, which is why its score reads 0.
        sql.execSQL("INSERT INTO mt_coaching_mission_form_user VALUES ('f1', 'l1', '[]', '[]', 'e1', 20, 15, 3, 1, 'r1')")
        // The entity's session 1 summary at version 3 with current COMPLETED is where sessionState
        // and entityVersion come from.
        sql.execSQL("INSERT INTO mt_coaching_mission_entity_session_summary (certificate, deleted, entityId, entityVersion, freeze, maxScore, score, sessionNo, userId, current) VALUES (0, 0, 'e1', 3, 0, 20, 15, 1, 'l1', 'COMPLETED')")
        val docs = ReviewDocs("doc1", "Notes", 2)
        // r1 has a review for session 1, with docs and consideredForScoring false. r2's review is
        // for session 2, so for session 1 r2 has none: its reviewerState is null, yet
        // consideredForScoring still comes back true.
        db.dao.insertReviewerSessionArray(
            CoachingMissionReviewerSessionSummary("l1", "e1", 1, "r1", ReviewerState.COMPLETED, true, docs, false, null, 5L),
            CoachingMissionReviewerSessionSummary("l1", "e1", 2, "r2", ReviewerState.COMPLETED, true, null, null, null, 6L)
        )

        // Requests session 1 for r1 and r2 only. allowMainThreadQueries above is what lets
        // blockingFirst wait on the test thread.
        val infos = db.dao.getLearnerReviewerInfos("e1", 1, listOf("r1", "r2")).blockingFirst()

        // Order follows reviewerIndex, not the requested list: r2 (index 0) comes before r1 (index
        // 1).
        assertEquals(listOf("r2", "r1"), infos.map { it.id })
        val (r2, r1) = infos
        assertEquals(ReviewerState.COMPLETED, r1.reviewerState)
        assertEquals(docs, r1.reviewDocs)
        assertEquals(15, r1.score)
        assertEquals(20, r1.maxScore)
        assertEquals(false, r1.consideredForScoring)
        assertEquals(SessionState.COMPLETED, r1.sessionState)
        assertEquals(3, r1.entityVersion)
        assertEquals("Name r1", r1.reviewerName)
        assertEquals(RelationshipState.ASSOCIATED, r1.rlrState)
        assertNull(r2.reviewerState)
        assertEquals(0, r2.score)
        assertEquals(true, r2.consideredForScoring)
        db.close()
    }
}
