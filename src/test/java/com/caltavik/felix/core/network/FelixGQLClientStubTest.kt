/*
 * The server is started once for the whole class. The test logs in over HTTP for a learner id and
 * a session key, then builds two FelixGQLClient instances by hand. The clients differ only in what
 * their session token lambda returns. The first must return a single-item page with nothing more
 * to load; the second carries a key the server does not know and must yield a Left.
 */
package com.caltavik.felix.core.network

import android.app.Application
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.readiness.SearchProgramQuery
import com.caltavik.felix.readiness.readinessScalerAdapter
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import stubs.server.StubServer

/**
 * The in-app SDK's readiness GraphQL client, built as FelixSDK.initializeNetworkClient builds it for the
 * "prod" track, runs a program search on the stand-in server with the learner's session key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FelixGQLClientStubTest {

    companion object {
        private const val SITE = "learning-portal.example"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    /**
     * Posts the login JSON and returns (learner.id, authparams.sessionKey). A missing body or
     * field throws and fails the test.
     */
    private fun login(): Pair<String, String> {
        val body = """{"username":"lee@$SITE","password":"learn-2024","deviceId":"d-7"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build().newCall(Request.Builder().url("https://$SITE/mapi/v24/login").post(body).build()).execute().use {
            val json = JsonParser.parseString(it.body!!.string()).asJsonObject
            return json["learner"].asJsonObject["id"].asString to json["authparams"].asJsonObject["sessionKey"].asString
        }
    }

    @Test
    fun programSearchRunsOnTheReadinessHost() = runBlocking {
        val (userId, sessionKey) = login()
        // errorStream is a MutableSharedFlow with no replay, so errors emitted while nothing
        // collects are not kept.
        val client = FelixGQLClient(
            httpUrl = "https://rxp-svc-gql.prod.platform.example/graphql",
            userId = userId,
            cname = "learningportal",
            orgId = "org-learningportal",
            sessionTokenProvider = { sessionKey },
            region = "us",
            scalerAdapter = readinessScalerAdapter,
            errorStream = MutableSharedFlow<FelixError>(0)
        )

        val found = executeQuery(client, SearchProgramQuery(0, 10, "sales"), Dispatchers.IO) { it!!.user!!.getUser.series!! }
        // A Left becomes an assertion error carrying its text; a Right yields the page.
        val page = found.fold({ throw AssertionError(it.toString()) }, { it })
        // A total of 1 and hasMore false mean the whole result fits in this first page.
        assertEquals(1, page.total)
        assertFalse(page.hasMore)
        assertEquals("Sales skills", page.data!!.single().series.name)

        // Same settings passed positionally, but with a session key the server does not accept.
        val refused = FelixGQLClient("https://rxp-svc-gql.prod.platform.example/graphql", userId, "learningportal",
            "org-learningportal", { "no-such-key" }, "us", readinessScalerAdapter, MutableSharedFlow(0))
        // isLeft() shows that the refusal comes back as a Left value rather than as a thrown
        // exception.
        assertEquals(true, executeQuery(refused, SearchProgramQuery(0, 10, "sales"), Dispatchers.IO) { it }.isLeft())
    }
}
