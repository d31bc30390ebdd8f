package start

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.service.FirebaseService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pushes, and the notification centre they fill. */
@RunWith(StartRunner::class)
class NotificationJobsTest {

    /**
     * A new push token registers this device for the learner with the server; a push (handed to the service
     * as the push service does) shows with its text, and its tap opens the module it names.
     */
    @Test
    fun pushShowsAndOpensItsTarget() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        Program.launch(Program.launcherIntent())
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        service.onNewToken("push-token-lee")
        Program.await { devices()["push-token-lee"]?.takeIf { it == "u-lee" } }

        receive(service, push("n-push-invite", "INVITATION", "ENTITY_INVITATION", "You were assigned Workshop safety", "m-safety", "COURSE"))
        val shown = Program.await { notifications().getNotification("n-push-invite".hashCode()) }
        assertEquals("You were assigned Workshop safety", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("/readiness/program/module/details", open.data!!.path)
        assertEquals("m-safety", open.data!!.getQueryParameter("entityId"))
        assertTrue(open.getBooleanExtra("via_push_notification", false))
        // The link is home's: the program hands it to HomeActivity (the module's screen is part h23's).
        assertEquals("com.caltavik.android.modules.home.HomeActivity",
            RuntimeEnvironment.getApplication().packageManager.resolveActivity(open, 0)!!.activityInfo.name)
    }

    /**
     * The pushed notifications are in the notification centre (opened by its route); opening it clears them
     * from the tray, and tapping one marks it read and opens its target.
     */
    @Test
    fun notificationCentreListsMarksReadAndOpens() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        Program.launch(Program.launcherIntent())
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        receive(service, push("n-push-remind", "REMINDER", "ENTITY_REMINDER", "Finish your onboarding this week", null, null))
        receive(service, push("n-push-invite", "INVITATION", "ENTITY_INVITATION", "You were assigned Workshop safety", "m-safety", "COURSE"))
        Program.await { notifications().allNotifications.size.takeIf { it == 2 } }

        val home = Program.launch(Program.appLinkIntent("app://deeplink.example/notification?fromScreen=home")).activity as FragmentActivity
        val listed = Program.until(home) { l -> l.texts.any { "Finish your onboarding" in it } && l.texts.any { "Workshop safety" in it } }
        assertTrue(listed.toString(), listed.fragment?.javaClass?.simpleName == "NotificationFragment")
        assertEquals(0, notifications().allNotifications.size)
        assertEquals("UNREAD", state("n-push-remind"))

        val list = Program.view<RecyclerView>(home, "notificationRecyclerView")
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            Program.texts(row).any { "Finish your onboarding" in it }
        }
        row.performClick()
        Program.await { state("n-push-remind").takeIf { it == "READ" } }
        // A reminder with no module opens the dashboard.
        Program.awaitScreen(home, "DashboardHomeFragment")
        assertEquals("UNREAD", state("n-push-invite"))
    }

    /** A notification the server lists (an assignment of a module) opens its module from the notification centre. */
    @Test
    fun listedAssignmentOpensItsModule() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        Program.launch(Program.launcherIntent())
        val home = Program.launch(Program.appLinkIntent("app://deeplink.example/notification?fromScreen=home")).activity as FragmentActivity
        Program.until(home) { l -> l.texts.any { "You were assigned Workshop safety" in it } }
        val list = Program.view<RecyclerView>(home, "notificationRecyclerView")
        try {
            (0 until list.childCount).map { list.getChildAt(it) }.first { row -> Program.texts(row).any { "Workshop safety" in it } }.performClick()
            val module = Program.awaitScreen(home, "EntityDetailsFragment")
            assertEquals("m-safety", module.requireArguments().getString("entityId"))
        } finally {
            store().let { it.javaClass.getMethod("markNotifications", String::class.java, Collection::class.java, String::class.java)
                .invoke(it, "u-lee", listOf("n-assigned"), "UNREAD") }
        }
    }

    /** A notification of this day a year ago is listed under the older ones, not under this month's or this week's. */
    @Test
    fun lastYearsNotificationIsListedAsOlder() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        Program.launch(Program.launcherIntent())
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        val yearAgo = java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, -1) }.timeInMillis / 1000
        receive(service, push("n-push-old", "REMINDER", "ENTITY_REMINDER", "Renew your forklift licence", null, null, yearAgo))

        val home = Program.launch(Program.appLinkIntent("app://deeplink.example/notification?fromScreen=home")).activity as FragmentActivity
        val listed = Program.until(home) { l -> l.texts.any { "Renew your forklift licence" in it } }
        val headers = listOf("today", "week", "month", "older").map { HomeScreens.string(home, "notification_title_$it") }
        assertEquals(listed.toString(), listOf(HomeScreens.string(home, "notification_title_older")), headers.filter { it in listed.texts })
    }

    private fun push(id: String, type: String, subType: String, alert: String, entityId: String?, entityType: String?,
                     createdAt: Long = System.currentTimeMillis() / 1000): RemoteMessage =
        RemoteMessage.Builder("learning-portal@fcm.googleapis.com").setMessageId(id).setData(buildMap {
            put("id", id); put("type", type); put("subType", subType); put("alert", alert)
            put("createdAt", createdAt.toString()); put("notificationState", "UNREAD"); put("isDirty", "false")
            entityId?.let { put("entityId", it) }
            put("customData", entityType?.let { "{\"entityType\":\"$it\"}" } ?: "{}")
        }).build()

    /** The push service hands the service its messages on a thread of its own. */
    private fun receive(service: FirebaseService, message: RemoteMessage) =
        Thread { service.onMessageReceived(message) }.apply { start(); join() }

    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    private fun state(id: String): String = RuntimeEnvironment.getApplication().openOrCreateDatabase("mt_db", 0, null).use { db ->
        db.rawQuery("SELECT currentState FROM mt_notification WHERE id = ?", arrayOf(id)).use { it.moveToFirst(); it.getString(0) }
    }

    /** The push tokens the stand-in server holds, by the learner they push to (it runs outside Robolectric's class loader). */
    private fun devices(): Map<*, *> = store().let { it.javaClass.getMethod("getDevices").invoke(it) as Map<*, *> }

    /** The stand-in server's store (it runs outside Robolectric's class loader). */
    private fun store(): Any {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        return server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
    }
}
