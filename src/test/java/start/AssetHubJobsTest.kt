package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 43: the asset hub, from the ASSETS tab of a learner whose site offers it. */
@RunWith(StartRunner::class)
class AssetHubJobsTest {

    /** Job 43, offline: the ASSETS tab says there is no internet and offers the saved assets, where none are yet. */
    @Test
    fun offlineTheAssetsTabOffersTheSavedAssets() {
        Program.storeLearner(session = "session-assets", access = "token-assets", refresh = "refresh-assets", siteSettings = Program.siteSettings())
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        offline()
        openFromMore(home, HomeScreens.string(home, "assets"))
        val goToSaved = await { HomeScreens.withText(home.window.decorView, HomeScreens.string(home, "db_view_offline_assets_page")) }
        assertTrue(HomeScreens.texts(home.window.decorView).toString(),
            HomeScreens.string(home, "error_no_internet") in HomeScreens.texts(home.window.decorView))
        goToSaved.performClick()
        val empty = HomeScreens.string(home, "offline_hubs_and_assets_empty_message")
        val saved = Program.until(home, 20_000) { empty in it.texts }
        assertTrue(saved.toString(), empty in saved.texts)
        val dashboard = screen(home)!!.childFragmentManager.findFragmentByTag("NATIVE")
        assertEquals("QuaraNexOfflineDashboardFragment", dashboard?.javaClass?.simpleName)
    }

    private fun offline() {
        val connectivity = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    private fun id(home: FragmentActivity, name: String) = home.resources.getIdentifier(name, "id", home.packageName)

    /** Taps [title] in the More grid (the site lists the asset hub among its secondary tabs). */
    private fun openFromMore(home: FragmentActivity, title: String) {
        Program.view<View>(home, "learnerBottomNavigation").findViewById<View>(5000).performClick()
        val more = await { home.supportFragmentManager.findFragmentByTag("More") as DialogFragment? }
        val grid = await { find<RecyclerView>(more.requireDialog().window!!.decorView)?.takeIf { it.childCount > 0 } }
        HomeScreens.row(grid, title)!!.performClick()
    }

    private fun screen(home: FragmentActivity): Fragment? =
        home.supportFragmentManager.findFragmentById(id(home, "learnerNavigationFragment"))?.childFragmentManager?.primaryNavigationFragment

    private inline fun <reified T : View> find(view: View): T? = find(view, T::class.java)

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** Waits, running the main thread, until [found] gives something. */
    private fun <T> await(timeoutMs: Long = 30_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms")
    }
}
