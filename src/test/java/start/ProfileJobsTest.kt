package start

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.navigation5.NavigationEvent
import app.navigation5.ProfileEvent
import com.caltavik.android.modules.profile.view.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** My profile, the help desk, and editing the profile. */
@RunWith(StartRunner::class)
class ProfileJobsTest {

    /**
     * The profile reached from home's More grid shows the learner as the server has it (name, designation,
     * user name); the help desk row opens the company's help desk page in the in-app web view (the web
     * view is another part's screen: the test stops at the navigation to it).
     */
    @Test
    fun profileShowsTheServersLearnerAndOpensTheHelpDesk() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        Program.storeProfile("Lee Learner")
        val (home, profile) = Program.toProfile()
        // The designation (profile field "dg") is the server's: the login left none.
        val shown = Program.until(home) { "Sales lead" in it.texts }
        assertTrue(shown.toString(), listOf("Lee Learner", "Sales lead", "lee@learning-portal.example").all { it in shown.texts })

        val events = mutableListOf<NavigationEvent>()
        (profile as ProfileFragment).viewModel.navigationEvents.subscribe { events += it }
        profile.requireView().findViewById<View>(home.resources.getIdentifier("helpView", "id", home.packageName)).performClick()
        val event = Program.await { events.filterIsInstance<ProfileEvent.InAppWebview>().firstOrNull() }
        assertEquals("https://learning-portal.example/mapi/v24/show_helpdesk", event.url)
    }

    /**
     * The profile's edit link opens the learner's profile as the server has it; its Edit action makes it
     * editable. Saving without the name gets the code's own message and saves nothing; a new city with the name
     * given is saved on the server and shown back in view mode.
     */
    @Test
    fun editProfileSavesTheLearnersFields() {
        val home = editing()
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        val name = Program.await { field(home, "Lee Learner")?.takeIf { it.isEnabled } }
        name.setText("")
        home.findViewById<View>(id("saveButton")).performClick()
        val mandatory = "Full name is mandatory"
        Program.until(home) { mandatory in it.texts }.let { assertTrue(it.toString(), mandatory in it.texts) }
        assertEquals("Lyon", serverProfile()["city"])

        Program.await { field(home, "")?.takeIf { it.isEnabled } }.setText("Lee Learner")
        Program.await { field(home, "Lyon") }.setText("Paris")
        home.findViewById<View>(id("saveButton")).performClick()
        try {
            Program.await { serverProfile()["city"]?.takeIf { it == "Paris" } }
            val shown = Program.until(home) { "Paris" in it.texts && field(home, "Paris")?.isEnabled == false }
            assertTrue(shown.toString(), "Paris" in shown.texts && "Lee Learner" in shown.texts && mandatory !in shown.texts)
        } finally {
            leeProfile().let { it.javaClass.getMethod("addProperty", String::class.java, String::class.java).invoke(it, "city", "Lyon") }
        }
    }

    /**
     * The manager field opens the search of the learner's colleagues; those whose name holds what the
     * learner types are listed, and the one picked is the learner's manager on the server once the profile is saved.
     */
    @Test
    fun managerSearchListsTheFoundAndTheSavedPickIsTheServers() {
        val home = editing()
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        val edit = Program.screen(home)!!
        Program.await { find(home.window.decorView) { it is TextView && it.isShown && it.text.startsWith("Max Manager") } }.performClick()
        val sheet = Program.await { (edit.childFragmentManager.findFragmentByTag("SearchManagersBottomSheetFragment") as DialogFragment?)?.dialog?.window?.decorView }
        sheet.findViewById<EditText>(id("searchEt")).setText("learner")
        val list = sheet.findViewById<RecyclerView>(id("recyclerView"))
        val wes = Program.await { HomeScreens.row(list, "Wes Learner")?.takeIf { HomeScreens.row(list, "Kim Learner") != null } }
        assertTrue(Program.texts(list).toString(), HomeScreens.row(list, "Max Manager") == null)
        try {
            wes.performClick()
            Program.await { find(home.window.decorView) { it is TextView && it.isShown && it.text.startsWith("Wes Learner") } }
            home.findViewById<View>(id("saveButton")).performClick()
            Program.await { manager().takeIf { it == "u-wes" } }
        } finally {
            leeProfile("managers").let { it.javaClass.getMethod("addProperty", String::class.java, String::class.java).invoke(it, "mgr", "u-max") }
        }
    }

    /** A city changed and then typed back to what it was is saved as typed back, not as the change in between. */
    @Test
    fun aFieldTypedBackToItsValueSavesThatValue() {
        val home = editing()
        val city = Program.await { field(home, "Lyon")?.takeIf { it.isEnabled } }
        city.setText("Paris")
        city.setText("Lyon")
        home.findViewById<View>(home.resources.getIdentifier("saveButton", "id", home.packageName)).performClick()
        try {
            Program.await { (field(home, "Lyon") ?: field(home, "Paris"))?.takeIf { !it.isEnabled } }
            assertEquals("Lyon", serverProfile()["city"])
        } finally {
            leeProfile().let { it.javaClass.getMethod("addProperty", String::class.java, String::class.java).invoke(it, "city", "Lyon") }
        }
    }

    /** Lee's profile edit screen (from the profile's edit link) as the server has it, made editable by its Edit action. */
    private fun editing(): androidx.fragment.app.FragmentActivity {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        Program.storeProfile("Lee Learner")
        val (home, profile) = Program.toProfile()
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        profile.requireView().findViewById<View>(id("editProfileTv")).performClick()
        Program.awaitScreen(home, "ProfileEditFragment")
        Program.until(home) { "Lyon" in it.texts }.let { assertTrue(it.toString(), "Lyon" in it.texts && "Sales lead" in it.texts) }

        // The Edit action in home's toolbar.
        Program.await { find(home.findViewById(id("learnerHomeToolbar"))) { it.isShown && it.javaClass.simpleName.endsWith("TextView") && Program.texts(it) == listOf("Edit") } }
            .performClick()
        return home
    }

    /** The profile field showing [value] on the edit screen. */
    private fun field(home: android.app.Activity, value: String): EditText? =
        find(home.window.decorView) { it is EditText && it.isShown && it.text.toString() == value } as EditText?

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** The learner's profile values as the stand-in server holds them (it runs outside Robolectric's class loader). */
    private fun serverProfile(): Map<String, String?> {
        fun Any.member(name: String): Any? = javaClass.getMethod("get", String::class.java).invoke(this, name)
        fun Any?.text(): String? = this?.let { it.javaClass.getMethod("getAsString").invoke(it) as String }
        val profile = leeProfile()
        return listOf("dept", "city", "dg").associateWith { profile.member(it).text() }
    }

    /** The learner's manager (field "mgr") as the stand-in server holds it. */
    private fun manager(): String = leeProfile("managers").let { m ->
        m.javaClass.getMethod("get", String::class.java).invoke(m, "mgr").let { it.javaClass.getMethod("getAsString").invoke(it) as String }
    }

    /** The learner's profile object (or its object [key]) in the stand-in server's store (the server lives as long as the test JVM). */
    private fun leeProfile(key: String = "profile"): Any {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        val lee = store.javaClass.getMethod("userById", String::class.java).invoke(store, "u-lee")
        return lee.javaClass.getMethod("getAsJsonObject", String::class.java).invoke(lee, key)
    }
}
