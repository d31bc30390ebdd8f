package start

import android.app.Notification
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Media played in the background. The learner starts a course from its screen; the player plays the first
 * learning object's media through the app's media session service, which runs in the foreground with the media
 * notification, titled by the learning object; a tap on the notification brings the player back.
 */
@RunWith(StartRunner::class)
class MediaJobsTest {

    @Test
    fun startedCoursePlaysInTheForegroundWithItsNotificationThatLeadsBackToThePlayer() {
        val home = HomeScreens.syncedLearnerHome()
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), "Workshop safety")
        val course = await(30_000) { module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "CourseFragment" && it.view != null } }
        // The course shows its learning objects once they are stored; its start goes to the first of them.
        await(30_000) { HomeScreens.withText(course.requireView(), "Before you start") }
        val start = await(30_000) { HomeScreens.withText(course.requireView(), HomeScreens.string(home, "start_course")) }
        Program.withMediaSession { service ->
            // The course's start opens the player on its first learning object, whose media the service plays.
            clickable(start).performClick()
            val player = Program.follow(home, 30_000).activity
            assertEquals("ContentDetailActivity", player.javaClass.simpleName)
            val notification = await(30_000) { shadowOf(service()).lastForegroundNotification }
            assertEquals("Before you start", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            // The tap goes to the player, which takes it on top of its task.
            val tapped = Program.tap(notification.contentIntent)
            assertEquals(player.javaClass.name, tapped.component!!.className)
            assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, tapped.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    /** The view that takes a tap for [view]: itself or the nearest clickable parent. */
    private fun clickable(view: android.view.View): android.view.View {
        var v = view
        while (!v.isClickable && v.parent is android.view.View) v = v.parent as android.view.View
        return v
    }

    /** Waits, running the main thread, until [found] gives something. */
    private fun <T> await(timeoutMs: Long = 20_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms\n" + Program.logs().joinToString("\n"))
    }
}
