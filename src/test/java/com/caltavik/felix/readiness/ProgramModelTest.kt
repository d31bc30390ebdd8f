/*
 * Each test first repeats the SDK bootstrap, then calls fetchPrograms, which reports through a
 * callback that can fire more than once. Loading results come first and a final result follows.
 * The test funnels every result into a blocking queue so the JUnit thread can wait for the final
 * one. Once that result is not a failure, programSummaries and programForFilters read the stored
 * programs back.
 */
package com.caltavik.felix.readiness

import android.app.Application
import com.caltavik.felix.FelixConfigProvider
import com.caltavik.felix.FelixSDK
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.network.TokenInfo
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.core.AndroidConfig
import com.caltavik.felix.core.database.DatabaseDriverFactory
import com.caltavik.felix.readiness.models.ProgramModel
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import stubs.server.StubServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Browse my programs: ProgramModel fetches the learner's programs from the readiness
 * server into the SDK database and reads them back with their access types.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProgramModelTest {

    private val site = "learning-portal.example"

    /**
     * Registers Firebase, initializes AndroidConfig, logs in over HTTP, and builds FelixSDK with a
     * provider holding the learner id and session key.
     */
    private fun startSdk() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.getApps(app).forEach { it.delete() } // Firebase keeps its apps across Robolectric tests
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
        AndroidConfig.initialize(app)
        val body = """{"username":"lee@$site","password":"learn-2024","deviceId":"d-7"}""".toRequestBody("application/json".toMediaType())
        // Destructures the login response into learner id and session key. `use` closes the
        // response before the provider is built.
        val (learnerId, key) = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()
            .newCall(Request.Builder().url("https://$site/mapi/v24/login").post(body).build()).execute().use {
                val json = JsonParser.parseString(it.body!!.string()).asJsonObject
                json["learner"].asJsonObject["id"].asString to json["authparams"].asJsonObject["sessionKey"].asString
            }
        val provider = object : FelixConfigProvider {
            // Colon-joined learner id, device id and session key. refreshToken returns it
            // unchanged.
            override val accessToken = TokenInfo("$learnerId:d-7:$key", "")
            override val domain = site
            override val deviceId = "d-7"
            override val userId = learnerId
            override val sessionKey = key
            override val apiVersion = 24
            override val region = "us"
            override val cname = "learningportal"
            override val orgId = "org-learningportal"
            override val userAgent = "test"
            override suspend fun refreshToken() = accessToken
        }
        FelixSDK(DatabaseDriverFactory(), provider).initializeNetworkClient()
    }

    @Test
    fun fetchedProgramsAreStoredWithTheirAccessType() {
        startSdk()
        val model = ProgramModel()
        // A thread-safe queue lets the callback hand results to this thread, whichever thread the
        // callback runs on.
        val results = LinkedBlockingQueue<Result<List<String>>>()
        model.fetchPrograms { results.put(it) }
        // poll returns null if nothing arrives within 60 seconds, and `!!` then fails the test
        // instead of letting it hang.
        var result = results.poll(60, TimeUnit.SECONDS)!!
        // Skips loading results; the loop ends at the first result that is either a success or a
        // failure.
        while (result.isLoading()) result = results.poll(60, TimeUnit.SECONDS)!!
        // A failure becomes an assertion error with its text; a success passes through.
        result.onFailure { throw AssertionError(it.toString()) }

        // Keys the summaries by programId, so getValue throws if either requested id was not
        // stored.
        val summaries = model.programSummaries(listOf("p-onboarding", "p-sales")).associateBy { it.programId }
        assertEquals("Onboarding", summaries.getValue("p-onboarding").programName)
        assertEquals(ProgramAccessType.ASSIGNED, summaries.getValue("p-onboarding").accessType)
        assertEquals(ProgramAccessType.PUBLIC, summaries.getValue("p-sales").accessType)
        // Compared as an ordered list: exactly these three ids, in this order, without p-sales.
        assertEquals(listOf("p-field", "p-onboarding", "p-welcome"), model.programForFilters().map { it.programId })
    }
}
