/*
 * Logs in over HTTP to the server that StubServer starts and builds a Header value from the
 * answer. It then drives PaginatedFetch.paginateAllPages with a page size of 1 through a Retrofit
 * SyncApi. That API's interceptor records each request's query string and adds the Authorization
 * header. The test checks both the tag ids on every page and the exact queries sent, which shows
 * how the start value advances and when paging stops.
 */
package app.sync.data

import app.sync.fetch.SyncApi
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/** A featured category's tags are fetched page after page, as SyncRemoteDataSource.fetchCategory asks for them. */
class PaginatedFetchTest {

    companion object {
        /**
         * Used both as the login host and as the site argument of each SyncApi call.
         */
        private const val SITE = "learning-portal.example"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the class, before any test runs.
            StubServer.start()
        }
    }

    /**
     * The interceptor fills this list in request order. JUnit makes a new instance per test, so
     * the list starts empty.
     */
    private val requested = mutableListOf<String>()

    private fun api(authorization: String): SyncApi {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requested.add(chain.request().url.encodedQuery.orEmpty())
            chain.proceed(chain.request().newBuilder().header("Authorization", authorization).build())
        }.build()
        return Retrofit.Builder().baseUrl("https://www.service.example").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(SyncApi::class.java)
    }

    private fun login(): String {
        val body = """{"username":"lee@$SITE","password":"learn-2024","deviceId":"d-9"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url("https://$SITE/mapi/v24/login").post(body).build()).execute().use {
            val json = JsonParser.parseString(it.body!!.string()).asJsonObject
            // The header value is "Bearer " followed by the learner id, the device id d-9 and the
            // access token, joined by colons.
            return "Bearer " + json["learner"].asJsonObject["id"].asString + ":d-9:" + json["authparams"].asJsonObject["accessToken"].asString
        }
    }

    @Test
    fun eachPageMovesTheStartOnUntilAShortPage() {
        val sync = api(login())
        // Starts from the fetchCategory call at start 0 with count 1 and names the two query
        // parameters to advance. With one tag per page, the starts go 0, 1, 2, and the empty page
        // at start 2 ends paging.
        val pages = PaginatedFetch.paginateAllPages(sync.fetchCategory(SITE, "cat-basics", 0, 1), sync, "start", 0, "count", 1)
            .timeout(20, TimeUnit.SECONDS).toList().blockingGet()

        // getOrNull()!! makes an absent page fail the test instead of being skipped.
        val tags = pages.map { page -> page.getOrNull()!!.getJsonArrayFromResponse("FEATURED_CATEGORY_TAGS")!!.map { it.asJsonObject["id"].asString } }
        assertEquals(listOf(listOf("safety"), listOf("product"), emptyList()), tags)
        assertEquals(listOf("start=0&count=1", "start=1&count=1", "start=2&count=1"), requested)
    }
}
