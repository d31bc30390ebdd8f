package start

import android.view.View
import app.navigation5.NavigationEvent
import app.navigation5.ProfileEvent
import com.caltavik.android.modules.profile.view.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 51 and 52: my profile, the help desk, and editing the profile. */
@RunWith(StartRunner::class)
class ProfileJobsTest {

    /**
     * Job 51: the profile reached from home's More grid shows the learner as the server has it (name, designation,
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
}
