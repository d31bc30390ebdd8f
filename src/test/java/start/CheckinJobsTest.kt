package start

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.HomeScreens.await
import start.HomeScreens.id
import start.HomeScreens.string

/**
 * Job 25: a learner checks in to an instructor-led session by its code, from the session's module: a wrong code gets
 * the screen's message, the session's code marks the learner's attendance on the server.
 */
@RunWith(StartRunner::class)
class CheckinJobsTest {

    @Test
    fun sessionCodeChecksTheLearnerIn() = CheckinJobs.byCode()
}

/** The job's steps; they name the app's Android classes, which only the test's sandbox loads. */
private object CheckinJobs {
    fun byCode() {
        val home = HomeScreens.syncedLearnerHome()
        val module = HomeScreens.module(home, HomeScreens.program(home, "Field guide"), "Showroom day")
        val checkin = await(30_000) {
            module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "IltCheckinFragment" && it.view != null }
        }
        // The learner pulls the module's screen down: it asks the server whether the session takes check-ins now.
        val swipe = module.requireView() as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val button = await { module.requireView().findViewById<View>(id(home, "checkInText"))?.takeIf { it.isShown } }
        button.performClick()
        // The code sheet: a wrong code gets the screen's message under the field.
        val sheet = await {
            org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id(home, "checkInCodeEt")) != null }
        }
        val field = sheet.findViewById<EditText>(id(home, "checkInCodeEt"))
        field.setText("WRONG1")
        sheet.findViewById<View>(id(home, "checkInGoTv")).performClick()
        val noMatch = string(home, "checkin_no_matching_enrolled_session_error_manual")
        val layout = sheet.findViewById<com.google.android.material.textfield.TextInputLayout>(id(home, "checkInTextInputLayout"))
        await { layout.error?.toString()?.takeIf { it == noMatch } }
        // The session's code: the server holds the learner's attendance.
        field.setText("SHOW24")
        sheet.findViewById<View>(id(home, "checkInGoTv")).performClick()
        assertEquals("true", await { StandIn.attendance("u-lee", "m-class") })
    }
}
