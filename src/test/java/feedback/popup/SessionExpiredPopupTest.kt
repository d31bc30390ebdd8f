package feedback.popup

import android.app.Application
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import dialogs.PopupFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import com.caltavik.core.ui.R

/**
 * The session-expired popup answers LOGIN when Sign in is tapped, and only that.
 * Its content is a data-binding layout, so it runs once the app's merged binding mapper is built.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionExpiredPopupTest {

    @Test
    fun signInAnswersLogin() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()

        val answers = SessionExpiredPopup().show(activity).test()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = activity.supportFragmentManager.findFragmentByTag("SessionExpiredPopup") as PopupFragment
        popup.requireView().findViewById<Button>(R.id.popupSecondaryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        answers.assertValues(PopupFragment.Result.LOGIN).assertComplete()
    }
}
