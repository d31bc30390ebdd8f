package start

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding3.EntityInfoBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.HomeScreens.await
import start.HomeScreens.id
import start.HomeScreens.list
import start.HomeScreens.texts

/**
 * From a course's progress, a learner opens the module's hall of fame: its learners ranked by their score on
 * the server, named where they let the leaderboard show them.
 */
@RunWith(StartRunner::class)
class LeaderboardJobsTest {

    @Test
    fun hallOfFameRanksTheModulesLearners() = LeaderboardJobs.hallOfFame()
}

/** The job's steps; they name the app's Android classes, which only the test's sandbox loads. */
private object LeaderboardJobs {
    fun hallOfFame() {
        Program.logs()
        HomeScreens.mainProcess()
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        // Kim, who lets the leaderboard show her name, has finished the course with both questions right.
        StandIn.complete("u-kim", "m-safety", """{"lo-safety-intro": {"state": "COMPLETED"}, "lo-safety-q1": {"allAttempts": ["0"]},
            "lo-safety-q2": {"allAttempts": ["1"]}, "lo-safety-guide": {"state": "COMPLETED"}}""")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        HomeScreens.syncAccount(home)
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), "Workshop safety")
        val course = await(30_000) {
            module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "CourseFragment" && it.view != null }
        }
        // The learner taps the rank on the course's progress: the module's leaderboard opens on its hall of fame.
        val progress = course.requireView().findViewById<ViewGroup>(id(home, "moduleProgressView"))
        val rank = try { await(30_000) { DataBindingUtil.getBinding<EntityInfoBinding>(progress.getChildAt(0))?.secondaryTextView?.takeIf { it.isShown } } }
        catch (e: AssertionError) {
            val state = (course as com.caltavik.android.modules.entity.details.course.CourseFragment).viewModel.courseViewState.value
            val binding = DataBindingUtil.getBinding<EntityInfoBinding>(progress.getChildAt(0))
            throw AssertionError("no rank on the course's progress: hall of fame ${state?.gamificationEntity?.isHallOfFame}, " +
                "progress shown ${progress.isShown}, binding $binding ${binding?.secondaryTextView?.visibility}; ${Program.logs().takeLast(8)}", e)
        }
        rank.performClick()
        val board = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "SummaryLeaderboardFragment" && it.view != null } }
        val leaderboard = try {
            await(30_000) { descendants(board).firstOrNull { it.javaClass.simpleName == "LeaderboardFragment" && it.view != null &&
                list(it, "leaderboardRecyclerView").childCount > 2 } }
        } catch (e: AssertionError) {
            throw AssertionError("${descendants(board).map { it.javaClass.simpleName }} ${texts(board.requireView())} ${Program.logs().takeLast(8)}", e)
        }
        // The learner scrolls to the top: Kim first, with the score the server gave her answers.
        val rows = list(leaderboard, "leaderboardRecyclerView")
        rows.scrollToPosition(0)
        val kim = try { await { HomeScreens.row(rows, "Kim Learner") } }
        catch (e: AssertionError) { throw AssertionError((0 until rows.childCount).map { texts(rows.getChildAt(it)) }.toString(), e) }
        assertTrue(texts(kim).toString(), texts(kim).containsAll(listOf("1", "Kim Learner")) && "0" !in texts(kim))
        val all = texts(rows)
        // The learner sees their own name; a learner who has not opted in stays anonymous.
        assertTrue(all.toString(), "Lee Learner" in all && "Ivy Invited" !in all)
        // Beside its rows the hall of fame's page shows no error panel.
        val page = descendants(board).first { it.javaClass.simpleName == "HofContainerFragment" }
        assertTrue(texts(page.requireView()).toString(), "Retry" !in texts(page.requireView()))
    }

    private fun descendants(fragment: Fragment): List<Fragment> =
        fragment.childFragmentManager.fragments.flatMap { listOf(it) + descendants(it) }
}
