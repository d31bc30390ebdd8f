/*
 * Runs two fetchSeries calls for one module at once through a ContentRepository built on proxy
 * fakes, then checks that the course row is still stored. The first remote request gets a
 * PublishSubject that stays silent, and every later request gets a ready answer. The local fake
 * records each stored course's syncTime in a shared map. On its first clearing call it records
 * that call's time, releases the older answer on another thread, waits for that answer's row to be
 * stored, and only then removes rows older than the clearing time.
 */
package app.sync.data

import android.app.Application
import android.content.Context
import app.content.routing.WelbeTraApi
import app.di.base.LearnerRepository
import app.serialization.CompanySettingSerializer
import app.session.AppSessionStore
import arrow.core.Option
import arrow.core.Some
import com.caltavik.android.vos.FetchObject
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Two fetches of one course's learning objects in flight at once, as the start's sync and the opened course send them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentRepositoryTest {

    /**
     * Builds a java.lang.reflect.Proxy for interface T that routes every call to answer with the
     * method name and its arguments. A call without arguments gets an empty array, so handlers can
     * index args without a null check.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args ?: emptyArray()) } as T

    /**
     * Each call builds a new FetchObject around a JSON body holding one COURSE entry with id c-1.
     */
    private fun response(): Option<FetchObject> =
        Some(FetchObject(200, "", JsonParser.parseString("""{"COURSE":[{"id":"c-1"}]}"""), 0, 0, 1))

    @Test
    fun aSlowerFetchStoredDuringANewerOnesClearingKeepsTheCourse() {
        // Maps a course id to the syncTime it was stored with. It is concurrent because the older
        // answer is stored from a separate thread.
        val stored = ConcurrentHashMap<String, Long>()
        val olderStored = CountDownLatch(1)
        val older = PublishSubject.create<Option<FetchObject>>()
        var newerTime = 0L
        val local = fake<SyncRepository> { name, args ->
            when (name) {
                "isDataSynced" -> Observable.just(true).also {
                    (args[0] as JsonElement).asJsonObject.getAsJsonArray("COURSE").forEach { course ->
                        stored[course.asJsonObject["id"].asString] = course.asJsonObject["syncTime"].asLong
                        // Counts down only for a row stored with a time below the first clearing
                        // time, which is the older fetch's row. For example, a first clearing at
                        // 1000 and a row stored at 900 release the wait.
                        if (course.asJsonObject["syncTime"].asLong < newerTime) olderStored.countDown()
                    }
                }
                // The newer fetch (the one that clears first) clears the course's rows stored before it, while the older
                // fetch's answer comes in.
                "updateEntitySyncTime" -> {
                    // A newerTime of zero marks the first clearing. Later clearings skip the race
                    // setup and only remove rows.
                    if (newerTime == 0L) {
                        newerTime = args[1] as Long
                        // The older answer is emitted on its own thread because this handler is
                        // still blocking inside the newer fetch's clearing.
                        Thread { older.onNext(response()); older.onComplete() }.start()
                        // The wait is capped at 500 ms, so a row that never arrives lets the test
                        // go on instead of hanging.
                        olderStored.await(500, TimeUnit.MILLISECONDS)
                    }
                    // Removes rows stored strictly before this call's time (args[1]), so a row
                    // with the same time survives.
                    stored.values.removeIf { it < args[1] as Long }
                }
                else -> Unit
            }
        }
        var calls = 0
        // calls counts remote requests across both fetches, so only the first fetchSeries gets the
        // silent subject.
        val remote = fake<SyncRepository> { _, _ -> if (calls++ == 0) older else Observable.just(response()) }
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
        // The session is backed by real SharedPreferences named "test". The LearnerRepository and
        // WelbeTraApi fakes answer every call with null.
        val session = AppSessionStore(RxSharedPreferences.create(prefs), prefs, CompanySettingSerializer(Gson()), fake<LearnerRepository> { _, _ -> null })
        val repository = ContentRepository(local, remote, fake<WelbeTraApi> { _, _ -> null }, session)

        val first = repository.fetchSeries("m-safety", false, "", false, null).test()
        // The short pause lets the first fetch subscribe before the second one starts. It is a
        // timing hint and guarantees nothing.
        Thread.sleep(5)
        repository.fetchSeries("m-safety", false, "", false, null).blockingSubscribe()
        // Waits at most 5 s, and the assertion runs even if the first fetch has not ended.
        first.awaitTerminalEvent(5, TimeUnit.SECONDS)

        // The only stored key must be c-1.
        assertEquals(setOf("c-1"), stored.keys)
    }
}
