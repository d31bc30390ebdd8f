package start

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device account. The system's account service binds the authenticator the manifest names for the app's
 * account type: it hands the logged-in learner's token, and sends a new or unknown account to the login.
 */
@RunWith(StartRunner::class)
class DeviceAccountJobsTest {

    @Test
    fun authenticatorGivesTheLearnersTokenAndSendsOthersToLogin() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        Program.launch(Program.launcherIntent())
        val context = RuntimeEnvironment.getApplication()
        val type = context.getString(context.resources.getIdentifier("account_type", "string", context.packageName))
        // The account service holds ACCOUNT_MANAGER, which the authenticator's binder asks of its caller.
        shadowOf(context).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        val found = context.packageManager.queryIntentServices(
            Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(context.packageName), PackageManager.GET_META_DATA).single()
        val intent = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setClassName(context, found.serviceInfo.name)
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(found.serviceInfo.name) as Class<Service>, intent).create().get()
        val authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(intent))

        // The learner's account, whose token nobody cached yet: the authenticator reads it from the stored session.
        val learner = AccountManager.get(context).getAccountsByType(type).single()
        val token = answer { authenticator.getAuthToken(it, learner, "Full access", Bundle()) }
        assertEquals("token-lee", token.getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals(learner.name, token.getString(AccountManager.KEY_ACCOUNT_NAME))

        // An account the app never made has no token: the learner is sent to log in to it.
        val unknown = answer { authenticator.getAuthToken(it, Account("sam@learning-portal.example", type), "Full access", Bundle()) }
        assertNull(unknown.getString(AccountManager.KEY_AUTHTOKEN))
        val relogin = unknown.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals("sam@learning-portal.example", relogin.getStringExtra("ACCOUNT_NAME"))
        assertFalse(relogin.getBooleanExtra("IS_ADDING_ACCOUNT", true))

        // Adding an account from the system's settings opens the login, which starts at its own first screen.
        val added = answer { authenticator.addAccount(it, type, "Full access", null, Bundle()) }
        val login = added.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertTrue(login.getBooleanExtra("IS_ADDING_ACCOUNT", false))
        assertEquals(type, login.getStringExtra("ACCOUNT_TYPE"))
        val landing = Program.launch(login)
        assertEquals(landing.toString(), "com.caltavik.android.login.LoginActivity", landing.activity.javaClass.name)
    }

    /** Calls the authenticator as the account service does and returns the bundle its response gets. */
    private fun answer(call: (IAccountAuthenticatorResponse) -> Unit): Bundle {
        var result: Bundle? = null
        call(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { result = value }
            override fun onRequestContinued() {}
            override fun onError(code: Int, message: String?) { throw AssertionError("$code $message") }
        })
        return result ?: throw AssertionError("no answer")
    }
}
