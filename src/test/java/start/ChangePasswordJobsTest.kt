package start

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A learner changes the password from the settings page. */
@RunWith(StartRunner::class)
class ChangePasswordJobsTest {

    /**
     * A new password typed differently the second time gets the code's own mismatch message on the confirm field;
     * typed the same, the server takes it and the screen goes back to the settings.
     */
    @Test
    fun newPasswordIsCheckedAndTakenByTheServer() {
        val (home, screen) = changePassword()
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        try {
            screen.findViewById<EditText>(id("oldPasswordEt")).setText("learn-2024")
            screen.findViewById<EditText>(id("newPasswordEt")).setText("learn-2025")
            screen.findViewById<EditText>(id("confirmPasswordEt")).setText("learn-2052")
            screen.findViewById<View>(id("confirmPasswordSubmitIv")).performClick()
            // The screen shows the validator's mismatch message on the confirm field.
            val mismatch = HomeScreens.string(home, "password_match_failed")
            Program.await { screen.findViewById<TextInputLayout>(id("confirmPasswordTil")).error?.takeIf { it == mismatch } }
            assertEquals("learn-2024", password("u-lee"))

            screen.findViewById<EditText>(id("confirmPasswordEt")).setText("learn-2025")
            screen.findViewById<View>(id("confirmPasswordSubmitIv")).performClick()
            Program.awaitScreen(home, "SettingsFragment")
            assertEquals("learn-2025", password("u-lee"))
            // The success is told in the snackbar, by its own text.
            val changed = HomeScreens.string(home, "password_changed_successfully")
            Program.until(home) { changed in it.texts }.let { assertTrue(it.toString(), changed in it.texts) }
        } finally {
            setPassword("u-lee", "learn-2024")
        }
    }

    /**
     * The current password's mistakes, each told on its field: left out, the current password's field asks for it; a new
     * password the same as it, the new password's field refuses; a wrong one, which the server refuses, the current
     * password's field says so.
     */
    @Test
    fun currentPasswordMistakesAreToldOnTheirFields() {
        val (home, screen) = changePassword()
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        fun submit(old: String, new: String, field: String, message: String) {
            screen.findViewById<EditText>(id("oldPasswordEt")).setText(old)
            screen.findViewById<EditText>(id("newPasswordEt")).setText(new)
            screen.findViewById<EditText>(id("confirmPasswordEt")).setText(new)
            screen.findViewById<View>(id("confirmPasswordSubmitIv")).performClick()
            val text = HomeScreens.string(home, message)
            Program.await { screen.findViewById<TextInputLayout>(id(field)).error?.takeIf { it == text } }
        }
        submit("", "harbour-light", "oldPasswordTil", "old_password")
        submit("learn-2024", "learn-2024", "newPasswordTil", "same_old_new_password")
        submit("learn-4202", "harbour-light", "oldPasswordTil", "incorrect_current_password")
        assertEquals("learn-2024", password("u-lee"))
    }

    /** A mismatch told on the confirm field, then a new password the same as the current one: only the new password's field tells it. */
    @Test
    fun aLaterMistakeClearsTheConfirmFieldsError() {
        val (home, screen) = changePassword()
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        screen.findViewById<EditText>(id("oldPasswordEt")).setText("learn-2024")
        screen.findViewById<EditText>(id("newPasswordEt")).setText("learn-2025")
        screen.findViewById<EditText>(id("confirmPasswordEt")).setText("learn-2024")
        screen.findViewById<View>(id("confirmPasswordSubmitIv")).performClick()
        val mismatch = HomeScreens.string(home, "password_match_failed")
        Program.await { screen.findViewById<TextInputLayout>(id("confirmPasswordTil")).error?.takeIf { it == mismatch } }

        screen.findViewById<EditText>(id("newPasswordEt")).setText("learn-2024")
        screen.findViewById<View>(id("confirmPasswordSubmitIv")).performClick()
        val same = HomeScreens.string(home, "same_old_new_password")
        Program.await { screen.findViewById<TextInputLayout>(id("newPasswordTil")).error?.takeIf { it == same } }
        assertEquals("", screen.findViewById<TextInputLayout>(id("confirmPasswordTil")).error?.toString().orEmpty())
        assertEquals("learn-2024", password("u-lee"))
    }

    /** Lee's change-password screen, from the settings of the profile. */
    private fun changePassword(): Pair<androidx.fragment.app.FragmentActivity, View> {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val (home, profile) = Program.toProfile()
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        profile.requireView().findViewById<View>(id("settingsView")).performClick()
        Program.awaitScreen(home, "SettingsFragment").requireView().findViewById<View>(id("changePasswordTv")).let {
            (it.parent as View).performClick()
        }
        return home to Program.awaitScreen(home, "ChangePasswordFragment").requireView()
    }

    /** The stand-in server's store (the application class loader's copy, outside Robolectric's). */
    private fun store(): Any {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        return server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
    }

    private fun user(id: String): Any = store().let { it.javaClass.getMethod("userById", String::class.java).invoke(it, id) }

    private fun password(userId: String): String = user(userId).let {
        val value = it.javaClass.getMethod("get", String::class.java).invoke(it, "password")
        value.javaClass.getMethod("getAsString").invoke(value) as String
    }

    /** Puts the seed's password back for the tests after this one (the server lives as long as the test JVM). */
    private fun setPassword(userId: String, password: String) = user(userId).let {
        it.javaClass.getMethod("addProperty", String::class.java, String::class.java).invoke(it, "password", password)
    }
}
