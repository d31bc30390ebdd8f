/*
 * startSdk bootstraps the SDK: it registers Firebase, initializes AndroidConfig, logs in over HTTP
 * and builds FelixSDK with a provider carrying the learner id and session key. The test then
 * drives one NotificationModel through a fetch, reads of the unread count and the first unread
 * announcement, markRead, and a second fetch. Every later count check is expressed relative to the
 * first count read.
 */
package com.caltavik.felix.readiness

import android.app.Application
import com.caltavik.felix.FelixConfigProvider
import com.caltavik.felix.FelixSDK
import com.caltavik.felix.beans.network.TokenInfo
import com.caltavik.felix.readiness.beans.notification.NotificationSection
import com.caltavik.felix.core.AndroidConfig
import com.caltavik.felix.core.database.DatabaseDriverFactory
import com.caltavik.felix.readiness.models.NotificationModel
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import java.util.concurrent.TimeUnit

/**
 * The readiness notifications: NotificationModel fetches the learner's notifications into
 * the SDK database, shows the unread announcement, and marks it read on the server and locally.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NotificationModelTest {

    private val site = "learning-portal.example"

    /**
     * Must run before NotificationModel is constructed, because the model takes no arguments and
     * everything it uses is set up here.
     */
    private fun startSdk() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.getApps(app).forEach { it.delete() } // Firebase keeps its apps across Robolectric tests
        // Registers the single default app again after the deletion above; initializeApp throws if
        // a default app already exists.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
        AndroidConfig.initialize(app)
        val body = """{"username":"lee@$site","password":"learn-2024","deviceId":"d-7"}""".toRequestBody("application/json".toMediaType())
        // The login response is parsed inline and destructured into learner id and session key.
        // `use` closes it before the provider is built.
        val (learnerId, key) = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()
            .newCall(Request.Builder().url("https://$site/mapi/v24/login").post(body).build()).execute().use {
                val json = JsonParser.parseString(it.body!!.string()).asJsonObject
                json["learner"].asJsonObject["id"].asString to json["authparams"].asJsonObject["sessionKey"].asString
            }
        val provider = object : FelixConfigProvider {
            // The learner id, device id and session key are joined with colons. refreshToken hands
            // back this same token unchanged.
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
    fun markingAnAnnouncementReadReachesTheServer() = runBlocking {
        startSdk()
        val model = NotificationModel()
        // Must succeed before any read, since the count and announcement below are read from what
        // this fetch stored.
        assertTrue(model.fetchUserNotifications())
        // The seed's two, and any other test's completed modules (the server notifies them; it is shared in this JVM).
        val unread = model.unReadCount().first()!!

        // `!!` fails the test if no unread announcement exists. The expected one is the seeded
        // welcome notice in the OLDER section.
        val announcement = model.firstUnReadAnnouncementNotification()!!
        assertEquals("n-welcome", announcement.id)
        assertEquals("Learning Portal", announcement.notificationDataVo.announcementFrom)
        assertEquals(NotificationSection.OLDER, announcement.notificationSection)

        // markRead takes a list of ids and returns true on success.
        assertTrue(model.markRead(listOf(announcement.id)))
        assertNull(model.firstUnReadAnnouncementNotification())
        // Exactly one fewer unread; for example, 5 before markRead gives 4 after.
        assertEquals(unread - 1, model.unReadCount().first())

        // A fresh fetch replaces the local rows with the server's, which kept the read state.
        assertTrue(model.fetchUserNotifications())
        assertEquals(unread - 1, model.unReadCount().first())
    }
}
