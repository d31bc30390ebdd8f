package app.entity2

import android.app.Application
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.caltavik.android.database.entities.user.AccountState
import com.caltavik.android.database.entities.user.AuthParams
import com.caltavik.android.database.entities.user.LearnerAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * LearnerAccountDaoImpl on Room 2.8 and Robolectric's SQLite. MTDatabase is not in the build yet, so
 * the account table stands in a database of its own, created with the learner_account definition
 * of the 69 to 70 migration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LearnerAccountDaoTest {

    class AccountDatabase : RoomDatabase() {
        val learnerAccountDao: LearnerAccountDao by lazy { LearnerAccountDaoImpl(this) }

        override fun createInvalidationTracker() = InvalidationTracker(this, "learner_account")

        override fun clearAllTables() = performClear(false, "learner_account")

        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
            val delegate = object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(db: SupportSQLiteDatabase) = db.execSQL(
                    "CREATE TABLE IF NOT EXISTS learner_account (learnerId TEXT NOT NULL, roles TEXT NOT NULL, username TEXT, email TEXT, companyScore INTEGER NOT NULL, kScore INTEGER NOT NULL, managers TEXT NOT NULL, permissions TEXT NOT NULL, company TEXT NOT NULL, deviceId TEXT NOT NULL, accessToken TEXT NOT NULL, accessTokenExpiry INTEGER NOT NULL, refreshToken TEXT NOT NULL, refreshTokenExpiry INTEGER NOT NULL, deviceVersion TEXT NOT NULL, appVersion TEXT NOT NULL, sessionKey TEXT NOT NULL, timestamp INTEGER NOT NULL, current TEXT NOT NULL, prev TEXT NOT NULL, PRIMARY KEY(learnerId))"
                )
                override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS learner_account")
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
            }
            val callback = RoomOpenHelper(config, delegate, "learner_account_test")
            return config.sqliteOpenHelperFactory!!.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
            )
        }
    }

    @Test
    fun accountWrittenThroughTheDaoReadsBack() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication()) { AccountDatabase() }
            .allowMainThreadQueries().build()
        val dao = db.learnerAccountDao
        assertNull(dao.getLearnerAccount())

        val account = LearnerAccount(
            AuthParams("device-1", "access-1", 1000L, "refresh-1", 2000L, "15", "1.0", "session-1"),
            "42", AccountState(5L, "ACTIVE", "INVITED"), listOf("LEARNER"), "ada", "ada@example.com",
            7, 3, listOf("m1"), mapOf("canEdit" to "true"), "acme"
        )
        assertEquals(listOf(1L), dao.upsertIds(account))

        assertEquals(account, dao.getLearnerAccount())
        assertEquals(account, dao.observeLearnerAccount().blockingGet())
        dao.updateKScore(9)
        assertEquals(9, dao.getLearnerAccount()!!.kScore)
        dao.removeAccountById(42)
        assertNull(dao.getLearnerAccount())
        db.close()
    }
}
