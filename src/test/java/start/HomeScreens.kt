package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

/** The screens of the home activity's navigation host, as the jobs that start from a tab reach them. */
object HomeScreens {
    /** The destination the home's navigation host shows. */
    fun screen(home: FragmentActivity): Fragment? =
        home.supportFragmentManager.findFragmentById(home.resources.getIdentifier("learnerNavigationFragment", "id", home.packageName))
            ?.childFragmentManager?.primaryNavigationFragment

    /** Taps the bottom navigation's item [name] (a menu item id). */
    fun tab(home: FragmentActivity, name: String) =
        Program.view<View>(home, "learnerBottomNavigation").findViewById<View>(id(home, name)).performClick()

    fun id(home: FragmentActivity, name: String) = home.resources.getIdentifier(name, "id", home.packageName)

    fun string(home: FragmentActivity, name: String): String = home.getString(home.resources.getIdentifier(name, "string", home.packageName))

    /** The texts shown under [view]. */
    fun texts(view: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return texts
    }

    /** The first shown view under [view] whose text is [text]. */
    fun withText(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) withText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The row of [list] that shows [text]. */
    fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { withText(it, text) != null }

    /** Waits, running the main thread, until [found] gives something. */
    fun <T> await(timeoutMs: Long = 20_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms")
    }

    /** The tab row of a tabbed screen's view. */
    fun tabs(view: View): com.google.android.material.tabs.TabLayout =
        view.findViewById(view.resources.getIdentifier("tabLayout", "id", view.context.packageName))

    /** The page at [position] of a fragment's pager, once it has its view. */
    fun page(parent: Fragment, position: Int): Fragment? =
        parent.childFragmentManager.findFragmentByTag("f$position")?.takeIf { it.view != null }

    /** The list [name] of a screen. */
    fun list(screen: Fragment, name: String): RecyclerView =
        screen.requireView().findViewById(screen.resources.getIdentifier(name, "id", screen.requireContext().packageName))
}
