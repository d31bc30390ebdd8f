/*
 * Calls SyncApi through Retrofit, using an interceptor that adds an Authorization header only when
 * one is given. First a call without a header must get 401. Then, with a header built from a
 * login, the test reads learner entities in two pages and reads the tag list. It checks the total
 * and hasMore flag, element names in order, the count and state of the remaining ELEMENT_USER
 * rows, and the set of tag ids.
 */
package app.sync.fetch

import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StubServer

/** The app's SyncApi, called through Retrofit on the company host, against the stand-in server's routes. */
class SyncApiStubTest {

    companion object {
        private const val SITE = "learning-portal.example"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    /**
     * A null authorization sends no header at all, which is what the 401 check needs.
     */
    private fun api(authorization: String?): SyncApi {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { authorization?.let { header("Authorization", it) } }.build())
        }.build()
        return Retrofit.Builder().baseUrl("https://www.service.example").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(SyncApi::class.java)
    }

    private fun login(): String {
        val body = """{"username":"lee@$SITE","password":"learn-2024","deviceId":"d-9"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url("https://$SITE/mapi/v24/login").post(body).build()).execute().use {
            val json = JsonParser.parseString(it.body!!.string()).asJsonObject
            return "Bearer " + json["learner"].asJsonObject["id"].asString + ":d-9:" + json["authparams"].asJsonObject["accessToken"].asString
        }
    }

    @Test
    fun learnerModulesAndTagsComeFromTheServersStore() {
        // Without a header, the tags route answers with status 401 instead of a body.
        assertEquals(401, api(null).fetchTagsPage(SITE, 0, 50, 0).execute().code())
        val sync = api(login())

        // The first page asks for 2 items from offset 0. The total is 11, and hasMore is true
        // because 2 of 11 have been read.
        val first = sync.fetchLearnerEntities(SITE, "ALL", 10, 20, 10, 0, 2, "ELEMENTS").execute().body()!!
        assertEquals(11, first.total)
        assertTrue(first.hasMore)
        val names = first.getJsonArrayFromResponse("ELEMENTS")!!.map { it.asJsonObject["name"].asString }
        assertEquals(listOf("Workshop safety", "Shop floor tour"), names)
        // Continues from offset 2 with a limit of 25, so 11 - 2 = 9 rows come back.
        val rest = sync.fetchLearnerEntities(SITE, "ALL", 10, 20, 10, 2, 25, "ELEMENT_USER").execute().body()!!
        assertEquals(9, rest.getJsonArrayFromResponse("ELEMENT_USER")!!.size())
        assertEquals("NOT_STARTED", rest.getJsonArrayFromResponse("ELEMENT_USER")!![0].asJsonObject["state"].asString)

        val tags = sync.fetchTagsPage(SITE, 0, 50, 0).execute().body()!!.getJsonArrayFromResponse("TAGS")!!
        // The tag ids are compared as a set, so the order the server returns them in does not
        // matter.
        assertEquals(setOf("safety", "product", "sales"), tags.map { it.asJsonObject["id"].asString }.toSet())
    }
}
