package start

import android.accounts.AccountManager
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profilebinding.SettingsFragmentBinding

/**
 * A learner logs out from the settings page, reached from home through the More grid's profile and its
 * settings row.
 */
@RunWith(StartRunner::class)
class SettingsJobsTest {

    @Test
    fun logOutFromSettingsStartsOverAtLogin() {
        // A session of its own: logging out ends it on the server.
        Program.storeLearner(session = "session-leave", access = "token-leave", refresh = "refresh-leave")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        assertEquals("com.caltavik.android.modules.home.HomeActivity", home.javaClass.name)
        // The company's default tabs keep the profile in the More grid (menu item 5000).
        Program.view<View>(home, "learnerBottomNavigation").findViewById<View>(5000).performClick()
        val more = await { home.supportFragmentManager.findFragmentByTag("More") as DialogFragment? }
        val grid = await { findRecycler(more.requireDialog().window!!.decorView)?.takeIf { it.childCount > 0 } }
        grid.getChildAt(0).performClick()
        val profile = await { screen(home)?.takeIf { it.javaClass.simpleName == "ProfileFragment" && it.view != null } }
        profile.requireView().findViewById<View>(home.resources.getIdentifier("settingsView", "id", home.packageName)).performClick()
        val settings = await { screen(home)?.takeIf { it.javaClass.simpleName == "SettingsFragment" && it.view != null } }
        // The log-out button has no id of its own in the layout; its binding holds it.
        DataBindingUtil.getBinding<SettingsFragmentBinding>(settings.requireView())!!.logoutButton.performClick()
        val landing = Program.follow(home)
        assertEquals("com.caltavik.android.login.LoginActivity", landing.activity.javaClass.name)
        val context = RuntimeEnvironment.getApplication()
        context.openOrCreateDatabase("mt_db", 0, null).use { db ->
            db.rawQuery("SELECT COUNT(*) FROM learner_account", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        }
        val type = context.getString(context.resources.getIdentifier("account_type", "string", context.packageName))
        assertEquals(0, AccountManager.get(context).getAccountsByType(type).size)
    }

    private fun screen(home: FragmentActivity) =
        home.supportFragmentManager.findFragmentById(home.resources.getIdentifier("learnerNavigationFragment", "id", home.packageName))
            ?.childFragmentManager?.primaryNavigationFragment

    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    /** Waits, running the main thread, until [found] gives something. */
    private fun <T> await(timeoutMs: Long = 20_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms")
    }
}
