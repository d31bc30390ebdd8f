/*
 * Exercises the repository on the MTDatabase that DatabaseFactory builds, with DAOs from
 * DatabaseDaoModule and a real AppSessionStore over private test preferences. Each test runs
 * wholly on a fresh single-thread executor, writes through the repository, then reads the result
 * back directly through a DAO.
 */
package app.content.routing

import android.app.Application
import android.content.Context
import app.di.base.LearnerRepository
import app.di2.DatabaseDaoModule
import app.di2.DatabaseFactory
import app.di2.StorageModule
import app.serialization.CompanySettingSerializer
import app.session.AppSessionStore
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.enums.WelbeTraType
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The local content repository as DaggerAppComponent builds it (RepositoryBundleFactory over the
 * MTDatabase DAOs), on the database the program opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelbeTraRepositoryTest {

    // Room refuses the main thread, as the app's calls run on Rx's io scheduler.
    private fun <T> onDbThread(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    private fun repository(db: MTDatabase): WelbeTraRepository {
        val m = DatabaseDaoModule()
        // The preferences file named test backs both the Rx wrapper and the session store, so both
        // see the same values.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
        val rx = RxSharedPreferences.create(prefs)
        // The session's learner lookups are not reached by these jobs.
        val learners = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LearnerRepository::class.java)) { _, _, _ -> null } as LearnerRepository
        // Arguments are positional and follow newInstance: thirteen DAOs, then the database
        // itself, the Rx preferences and the session store.
        return RepositoryBundleFactory.newInstance(
            m.getCourseDao(db), m.getWelbeTraDao(db), m.getWelbeTraUserDataDao(db), m.provideMediaDao(db),
            m.getGamificationDao(db), m.provideQuizDao(db), m.provideTopicDao(db), m.getEntityVersionedDataDao(db),
            m.provideTopicContentDao(db), m.provideOptionsDao(db), m.getLevelDao(db), m.getDownloadDao(db),
            m.getEntityLearnerDao(db), db, rx, AppSessionStore(rx, prefs, CompanySettingSerializer(Gson()), learners)
        )
    }

    @Test
    fun markedLearningObjectGetsAUserDataRowForItsEntity() = onDbThread {
        val db = DatabaseFactory.provideDatabase(StorageModule(), RuntimeEnvironment.getApplication())
        repository(db).markWelbeTra("lo-1", "entity-1", WelbeTraType.TEXT)

        // Reading by entity-1 shows the row is keyed by the entity id passed second, while the
        // learning object id lo-1 becomes the row's id.
        val rows = DatabaseDaoModule().getWelbeTraUserDataDao(db).getUserData("entity-1")
        assertEquals(listOf("lo-1"), rows.map { it.id })
        assertEquals(WelbeTraType.TEXT.name, rows.single().type)
        db.close()
    }

    @Test
    fun resetProgressForgetsDownloadedMedia() = onDbThread {
        val db = DatabaseFactory.provideDatabase(StorageModule(), RuntimeEnvironment.getApplication())
        val media = DatabaseDaoModule().provideMediaDao(db)
        // The media row starts with a local path, so resetProgress has a download to forget.
        media.insertMedia(Media("m-1", 1, "clip", 10L, 1, localPath = "/files/m-1.mp4"))

        // blockingAwait holds this thread until the Completable finishes, so the reads below see
        // its writes.
        repository(db).resetProgress().blockingAwait()

        // The local path is cleared but the title is kept, so the reset updates the row in place
        // rather than deleting it.
        assertNull(media.getMedia("m-1")!!.localPath)
        assertEquals("clip", media.getMedia("m-1")!!.title)
        db.close()
    }
}
