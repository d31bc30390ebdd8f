package start

import android.accounts.AccountManager
import android.app.Activity
import android.content.SyncResult
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import app.databinding3.CourseFragmentBottomViewBinding
import androidx.fragment.app.FragmentActivity
import com.caltavik.android.MTApplication
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.user.LearnerProfile
import com.caltavik.android.login.password.AccountPasswordFragment
import com.caltavik.android.modules.entity.details.ESignBottomSheetFragment
import com.caltavik.android.modules.entity.details.course.CourseFragment
import com.caltavik.android.sync.syncadapter.SyncAdapterService
import com.caltavik.android.vos.entity.ESignVo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowToast

/** A learner e-signs a finished course from its screen by entering the password again; a wrong one is refused. */
@RunWith(StartRunner::class)
class ESignJobsTest {

    @Test
    fun reEnteredPasswordESignsTheModule() {
        // The app's main process is named after its package, where WorkManager runs the sync's work.
        val context = RuntimeEnvironment.getApplication()
        context.applicationInfo.processName = context.packageName
        ShadowApplication.setProcessName(context.packageName)
        // A learner who logged in with a password (the login leaves its type stored) and finished the course
        // "m-safety", whose company asks for an e-signature on courses; home from the launcher, then the account's sync.
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        context.getSharedPreferences("CALTAVIK_FEEDBACK_PREF", 0).edit().putString("login_type", "CALTAVIK").commit()
        complete("u-lee", "m-safety", """{"lo-safety-intro": {"state": "COMPLETED"}, "lo-safety-q1": {"allAttempts": ["0"]},
            "lo-safety-q2": {"allAttempts": ["1"]}, "lo-safety-guide": {"state": "COMPLETED"}}""")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        // A login leaves the learner's profile too (the sheet shows the signer's name from it).
        val component = (context as MTApplication).loader
        val database = component.javaClass.getDeclaredField("databaseProvider").apply { isAccessible = true }.get(component)
        val profiles = ((database as javax.inject.Provider<*>).get() as MTDatabase).learnerProfileDao()
        Thread { profiles.upsertIds(LearnerProfile("u-lee", "Lee Learner", "")) }.apply { start(); join() }
        Robolectric.buildService(SyncAdapterService::class.java).create().get().syncAdapter.onPerformSync(
            AccountManager.get(home).accounts.single(), Bundle(), "${home.packageName}.sync", null, SyncResult())

        // The course from its program, as the learner opens it; the module's screen lends it the frame under its
        // content, where the course subscribes its e-sign buttons.
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), "Workshop safety")
        val course = HomeScreens.await(30_000) {
            module.childFragmentManager.fragments.firstOrNull { it is CourseFragment && it.view != null } as CourseFragment?
        }
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        val frame = module.requireView().findViewById<ViewGroup>(id("bottomContainerView"))
        val shown = Program.until(home, 30_000) { frame.childCount > 0 }
        assertTrue(shown.toString(), course.requireView().findViewById<View>(id("moduleProgressView")).isShown && frame.childCount > 0)
        // The course from the server's sync asks for the e-signature (its company's settings name courses).
        assertEquals(true, DataBindingUtil.getBinding<CourseFragmentBottomViewBinding>(frame.getChildAt(0))!!.showESign)
        course.requireView().findViewById<View>(id("eSignBtn")).performClick()
        // The e-sign sheet; "Accept & sign" opens a transaction, and the course starts the login for e-sign (1009).
        fun sheet() = course.childFragmentManager.findFragmentByTag("ESIGN_BOTTOMSHEET") as? ESignBottomSheetFragment
        Program.until(home) { sheet()?.view?.findViewById<View>(id("rightButton"))?.isShown == true }
        sheet()!!.requireView().findViewById<View>(id("rightButton")).performClick()
        val login = Program.follow(home).activity
        Program.until(login) { it.fragment is AccountPasswordFragment }.let { assertTrue(it.toString(), it.fragment is AccountPasswordFragment) }
        assertTrue(login.intent.getBooleanExtra("isLoginForESign", false))
        val transactionId = login.intent.getParcelableExtra<ESignVo>("eSignVo")!!.transactionId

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

    /** Has the stand-in server (outside Robolectric's class loader) take the learner's answers to a module. */
    private fun complete(userId: String, moduleId: String, answers: String) {
        val loader = ClassLoader.getSystemClassLoader()
        val server = loader.loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        val json = loader.loadClass("com.google.gson.JsonParser").getMethod("parseString", String::class.java).invoke(null, answers)
        val user = store.javaClass.getMethod("userById", String::class.java).invoke(store, userId)
        store.javaClass.methods.first { it.name == "syncLearningObjects" }.invoke(store, user, moduleId, json)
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
