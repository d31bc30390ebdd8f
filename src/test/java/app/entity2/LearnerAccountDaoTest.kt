package app.entity2

import android.app.Application
import app.di2.DatabaseDaoModule
import app.di2.DatabaseFactory
import app.di2.StorageModule
import app.di2.UserDaoFactory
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
import java.util.concurrent.Executors

/**
 * MTDatabase opened as the program's DI opens it (DatabaseFactory over StorageModule, the DAO through
 * DatabaseDaoModule): Room creates the schema from MTDatabase_Impl's own SQL and validates it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LearnerAccountDaoTest {

    @Test
    fun accountWrittenThroughTheDaoReadsBack() = Executors.newSingleThreadExecutor().submit {
        // Room refuses the main thread, as the app's calls run on Rx's io scheduler.
        val db = DatabaseFactory.provideDatabase(StorageModule(), RuntimeEnvironment.getApplication())
        val dao = UserDaoFactory.provideUserDao(DatabaseDaoModule(), db)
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
    }.get().let { }
}
