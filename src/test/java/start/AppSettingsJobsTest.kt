package start

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.navigation5.NavigationEvent
import app.navigation5.SettingsDestination
import com.caltavik.android.modules.profile.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import profilebinding.SettingsFragmentBinding

/**
 * The settings page reached from the profile: the app's version, clearing saved content, downloading over
 * Wi-Fi only, privacy and terms, rating the app and the licences (logging out is in SettingsJobsTest).
 */
@RunWith(StartRunner::class)
class AppSettingsJobsTest {

    @Test
    fun settingsShowAndKeepTheLearnersChoices() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val (home, profile) = Program.toProfile()
        fun string(name: String) = home.getString(home.resources.getIdentifier(name, "string", home.packageName))
        fun openSettings(): SettingsFragment {
            Program.screen(home)!!.requireView().findViewById<View>(home.resources.getIdentifier("settingsView", "id", home.packageName)).performClick()
            return Program.awaitScreen(home, "SettingsFragment") as SettingsFragment
        }
        var settings = openSettings()
        var binding = DataBindingUtil.getBinding<SettingsFragmentBinding>(settings.requireView())!!
        Program.until(home) { "Version 3.3.0" in it.texts }.let { assertTrue(it.toString(), "Version 3.3.0" in it.texts) }

        // Nothing is saved yet: clearing saved content gets the code's own message.
        binding.wifiOnlyLayout.performClick()
        Program.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == string("error_no_saved_content_to_delete") } }

        // Downloads go over Wi-Fi only until the learner turns it off; the settings show the choice when opened again.
        Program.await { binding.wifiOnlyIv.isOn.takeIf { it } }
        binding.wifiOnlyIv.performClick()
        home.onBackPressedDispatcher.onBackPressed()
        Program.awaitScreen(home, "ProfileFragment")
        settings = openSettings()
        binding = DataBindingUtil.getBinding(settings.requireView())!!
        Program.until(home, 2_000) { false }
        assertFalse(binding.wifiOnlyIv.isOn)

        // Privacy and terms open the company's page in the in-app web view (part h30's screen: the test stops at the
        // navigation to it).
        val events = mutableListOf<NavigationEvent>()
        settings.viewModel.navigationEvents.subscribe { events += it }
        binding.privacyPolicyLayout.performClick()
        assertEquals(string("privacy_url"), Program.await { events.filterIsInstance<SettingsDestination.InAppWebView>().firstOrNull() }.url)

        // Rating the app opens its store page.
        binding.rateAppLayout.performClick()
        val store = Program.await { shadowOf(home).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${home.packageName}", store.dataString)

        // The licences show in a dialog.
        binding.licenseTextView.performClick()
        val dialog = Program.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(string("open_source_licences"), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
