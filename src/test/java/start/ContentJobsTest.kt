package start

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.junit.runner.RunWith

/** Job 23 (its start): a timed assessment of a program, opened from the program's modules, starts in the player. */
@RunWith(StartRunner::class)
class ContentJobsTest {

    /**
     * Job 23: a learner opens the timed assessment of the program from its row in the program's modules and starts it once exact alarms are allowed; the player
     * opens on its first question, its header counting the answers given.
     */
    @Test
    // The player's score text takes the style of the app's font: Robolectric's legacy typeface keeps a font's weight as its style.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun timedAssessmentStartsInThePlayer() {
        val home = courseHome()
        val (module, _) = openModule(home, "Product basics", "AssessmentFragment")
        Program.until(home, 30_000) { "Instructions" in it.texts }
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        module.requireView().findViewById<View>(home.resources.getIdentifier("startAssessment", "id", home.packageName)).performClick()
        val player = Program.follow(home, 30_000).activity
        val header = Program.until(player, 30_000) { "0 of 2 answered" in it.texts && "Black" in it.texts }
        assertTrue(header.toString(), "0 of 2 answered" in header.texts && "Which colours does the standard model come in?" in header.texts)
    }

    /** Home from the launcher for the seed's learner, after the account's sync has brought their modules. */
    private fun courseHome(): FragmentActivity {
        val home = HomeScreens.syncedLearnerHome()
        return home
    }

    /** From the programs tab, the Onboarding program's module [name], as a tap on its row opens it: its screen of [type]. */
    private fun openModule(home: FragmentActivity, name: String, type: String): Pair<Fragment, Fragment> {
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), name)
        val screen = HomeScreens.await(30_000) {
            module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == type && it.view != null }
        }
        return module to screen
    }
}
