package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import com.caltavik.android.MTApplication
import com.caltavik.android.login.LoginActivity
import com.caltavik.android.login.password.AccountPasswordFragment
import com.caltavik.android.vos.entity.ESignVo
import app.esign.data.ESignRemoteDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 7: a learner e-signs a module by entering the password again; a wrong one is refused. */
@RunWith(StartRunner::class)
class ESignJobsTest {

    @Test
    fun reEnteredPasswordESignsTheModule() {
        // A learner who logged in with a password (the login leaves its type stored), home from the launcher.
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("CALTAVIK_FEEDBACK_PREF", 0).edit().putString("login_type", "CALTAVIK").commit()
        val home = Program.launch(Program.launcherIntent()).activity
        // "Accept & sign" on the e-sign sheet opens a transaction for the module; the course screen then starts the login
        // for e-sign with the signer and the transaction, for request 1009.
        val transactionId = eSignDataSource().createESignTransaction("m-safety").blockingGet().transactionId
        val vo = ESignVo("m-safety", "COURSE", "Workshop safety", "", 0, 0, transactionId, "Lee Learner", "")
        home.startActivityForResult(Intent(home, LoginActivity::class.java)
            .putExtras(bundleOf("isLoginForESign" to true, "eSignVo" to vo, "fromScreen" to "course_details")), 1009, null)
        val login = Program.follow(home).activity
        Program.until(login) { it.fragment is AccountPasswordFragment }.let { assertTrue(it.toString(), it.fragment is AccountPasswordFragment) }

        Program.view<EditText>(login, "accountPasswordFragentPasswordEt").setText("wrong-password")
        Program.view<View>(login, "btnNextAccountPassword").performClick()
        val incorrect = login.getString(login.resources.getIdentifier("error_incorrect_username_or_password", "string", login.packageName))
        val refused = Program.until(login) { incorrect in it.texts }
        assertTrue(refused.toString(), incorrect in refused.texts && !login.isFinishing)
        assertEquals("CREATED", transaction(transactionId))

        Program.view<EditText>(login, "accountPasswordFragentPasswordEt").setText("learn-2024")
        Program.view<View>(login, "btnNextAccountPassword").performClick()
        Program.until(login) { login.isFinishing }
        // The course gets RESULT_OK for 1009, the learner is told, and the server holds the module signed.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(
            login.getString(login.resources.getIdentifier("esign_completed", "string", login.packageName)).substringBefore('%')))
        assertEquals("SIGNED", transaction(transactionId))
    }

    /** The program's own e-sign data source, as its component wires it for the sheet and the login screens. */
    private fun eSignDataSource(): ESignRemoteDataSource {
        val component = (RuntimeEnvironment.getApplication() as MTApplication).loader
        val provider = component.javaClass.getDeclaredField("eSignRemoteDataSourceProvider").apply { isAccessible = true }.get(component)
        return (provider as javax.inject.Provider<*>).get() as ESignRemoteDataSource
    }

    /** The state the stand-in server holds for an e-sign transaction (it runs outside Robolectric's class loader). */
    private fun transaction(id: String): String {
        val loader = ClassLoader.getSystemClassLoader()
        val server = loader.loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        @Suppress("UNCHECKED_CAST")
        val records = store.javaClass.getMethod("getRecords").invoke(store) as List<Any>
        val record = records.first { it.toString().contains("\"id\":\"$id\"") }
        return record.javaClass.getMethod("get", String::class.java).invoke(record, "state").toString().trim('"')
    }
}
