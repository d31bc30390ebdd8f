package start

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A learner on a phone of 360 by 740 dp goes from the first screen to each home tab by touch alone. */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    @Test
    fun freshStartReachesEachHomeTabByTouch() {
        val login = Program.launch(Program.launcherIntent()).activity
        touch(login, "nextButton")
        // The app is white-labelled for its one site: "Get started" picks it.
        touch(login, "getStartedButton")
        Program.until(login) { it.fragment?.javaClass?.simpleName == "LoginOptionsFragment" }
        type(login, "loginOptionsFragmentEmailEt", "lee@learning-portal.example")
        touch(login, "loginOptionsFragmentContinueBtn")
        Program.until(login) { it.fragment?.javaClass?.simpleName == "AccountPasswordFragment" }
        type(login, "accountPasswordFragentPasswordEt", "learn-2024")
        touch(login, "btnNextAccountPassword")
        val home = Program.follow(login).activity as FragmentActivity
        assertEquals("HomeActivity", home.javaClass.simpleName)
        HomeScreens.syncAccount(home)
        for ((tab, screen) in listOf("actionSeries" to "ProgramHomeFragment", "actionFiles" to "FilesFragment",
                "actionPerformance" to "PerformanceFragment", "actionDashboard" to "DashboardHomeFragment")) {
            touch(home, tab)
            val shown = Program.awaitScreen(home, screen).requireView()
            assertTrue(screen, shown.width > 0 && shown.height > 0)
            // A tabbed screen's tabs lie below home's toolbar, not under it.
            if (screen == "ProgramHomeFragment") touch((HomeScreens.tabs(shown).getChildAt(0) as android.view.ViewGroup).getChildAt(1), "subscribed")
        }
        // The More tab's grid opens the profile, its first item.
        touch(Program.view<View>(home, "learnerBottomNavigation").findViewById(5000), "more")
        val more = Program.await { home.supportFragmentManager.findFragmentByTag("More") as androidx.fragment.app.DialogFragment? }
        val grid = Program.await { list(more.requireDialog().window!!.decorView)?.takeIf { it.childCount > 0 } }
        touch(grid.getChildAt(0), "profile")
        Program.awaitScreen(home, "ProfileFragment")
    }

    /** A tap at the middle of the control [name], as the screen's window gets it; the control must be on the screen and get it. */
    private fun touch(activity: Activity, name: String) =
        touch(Program.await { (Program.view<View>(activity, name) as View?)?.takeIf { it.isShown && it.isEnabled } }, name)

    private fun touch(control: View, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also(control::getLocationOnScreen)
        val screen = control.resources.displayMetrics
        val where = "$name at ${at.toList()} ${control.width}x${control.height} on ${screen.widthPixels}x${screen.heightPixels}"
        assertTrue(where, control.width > 0 && control.height > 0 && at[0] >= 0 && at[1] >= 0 &&
            at[0] + control.width <= screen.widthPixels && at[1] + control.height <= screen.heightPixels)
        var reached = false
        control.setOnTouchListener { _, _ -> reached = true; false }
        val x = at[0] + control.width / 2f
        val y = at[1] + control.height / 2f
        val root = control.rootView
        val rootAt = IntArray(2).also(root::getLocationOnScreen)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x - rootAt[0], y - rootAt[1], 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        control.setOnTouchListener(null)
        assertTrue("$where: the touch went to another view", reached)
        // What the tap starts settles: delayed work and animations of a second.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    private fun list(view: View): androidx.recyclerview.widget.RecyclerView? = when (view) {
        is androidx.recyclerview.widget.RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }

    private fun type(activity: Activity, name: String, text: String) {
        touch(activity, name)
        Program.view<EditText>(activity, name).setText(text)
    }
}
