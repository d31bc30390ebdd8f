/*
 * Each test in this file logs in over plain HTTP to get a learner id and a session key. It then
 * feeds them to an anonymous FelixConfigProvider and builds the SDK from that provider. Order
 * matters: Firebase and AndroidConfig are set up first, then the login, then
 * initializeNetworkClient. The database and GraphQL client are read from globalDatabase and
 * globalReadinessGQLClient only after that build.
 */
package com.caltavik.felix

import android.app.Application
import com.caltavik.felix.beans.enums.InviteType
import com.caltavik.felix.beans.network.TokenInfo
import com.caltavik.felix.core.AndroidConfig
import com.caltavik.felix.core.database.DatabaseDriverFactory
import com.caltavik.felix.core.network.executeQuery
import com.caltavik.felix.core.network.globalReadinessGQLClient
import com.caltavik.felix.database.entity.UserSeriesEntity
import com.caltavik.felix.readiness.SearchProgramQuery
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import java.util.concurrent.TimeUnit

/**
 * FelixSDK built as FelixSdkManager.initializeSdk builds it, for a company host: it creates its
 * SQLDelight database, which answers a query, and its readiness client reaches the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FelixSdkTest {

    private val site = "learning-portal.example"

    /**
     * Starts the server, posts the login JSON and returns the pair (learner.id,
     * authparams.sessionKey) read from the response. `use` closes the response, and a missing body
     * or field throws, which fails the test.
     */
    private fun login(): Pair<String, String> {
        StubServer.start()
        val body = """{"username":"lee@$site","password":"learn-2024","deviceId":"d-7"}""".toRequestBody("application/json".toMediaType())
        // The read timeout is raised to 60 seconds from OkHttp's default of 10.
        OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build().newCall(Request.Builder().url("https://$site/mapi/v24/login").post(body).build()).execute().use {
            val json = JsonParser.parseString(it.body!!.string()).asJsonObject
            return json["learner"].asJsonObject["id"].asString to json["authparams"].asJsonObject["sessionKey"].asString
        }
    }

    @Test
    fun sdkCreatesItsDatabaseAndReachesTheCompanyServer() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.getApps(app).forEach { it.delete() } // Firebase keeps its apps across Robolectric tests
        // After the deletion above, this registers exactly one default app. initializeApp throws
        // if a default app with the same name already exists.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
        AndroidConfig.initialize(app)
        val (learnerId, key) = login()
        val provider = object : FelixConfigProvider {
            // The token joins learner id, device id and session key with colons; for learner u-1
            // and key k-9 it is "u-1:d-7:k-9". refreshToken returns this same token, so a refresh
            // never changes it.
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
        // The reads below expect the global database and readiness client to be set once this
        // returns. `!!` fails the test with a NullPointerException if either is still null.
        FelixSDK(DatabaseDriverFactory(), provider).initializeNetworkClient()

        val queries = globalDatabase.get()!!.database.entityQueries
        val row = UserSeriesEntity(null, "e-1", InviteType.SELF, 5L, 4L, "s-1", 2L, true)
        // SQLDelight's generated row classes compare every field, so the round trip must keep the
        // null id and every column unchanged.
        queries.insertUserSeriesEntity(row)
        // executeAsOne throws unless exactly one row matches "e-1".
        assertEquals(row, queries.selectUserSeriesEntityByEntityId("e-1").executeAsOne())

        // executeQuery returns an Either. The lambda digs the series page out of the response, and
        // any missing level throws through `!!`.
        val found = executeQuery(globalReadinessGQLClient.get()!!, SearchProgramQuery(0, 10, "sales"), Dispatchers.IO) { it!!.user!!.getUser.series!! }
        // fold turns a Left into an assertion error with its text. `single()` then requires
        // exactly one program in the page.
        assertEquals("Sales skills", found.fold({ throw AssertionError(it.toString()) }, { it }).data!!.single().series.name)
    }
}
