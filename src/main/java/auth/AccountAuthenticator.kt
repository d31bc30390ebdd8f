/*
 * Android account authenticator that answers AccountManager requests for this app's accounts.
 * getAuthToken uses a cached token first. If there is none and a password is stored, it asks the
 * learner repository for auth params. Otherwise it returns an intent that opens LoginActivity.
 * addAccount always goes straight to that login intent. Property editing, credential confirmation
 * and credential updates return Bundle.EMPTY, and hasFeatures reports false.
 */
package auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.NetworkErrorException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.di.base.LearnerRepository
import com.caltavik.android.login.LoginActivity
import logging.Logger

class AccountAuthenticator(private val context: Context,private val learnerRepository: LearnerRepository) :
    AbstractAccountAuthenticator(context) {


    /**
     * Wraps the login Intent under KEY_INTENT so AccountManager starts LoginActivity instead of
     * getting a result. isAdd tells the activity whether it is adding a new account or signing in
     * to an existing one.
     */
    private fun buildLoginIntent(response: AccountAuthenticatorResponse?, account: String?, authTokenType : String?, accountType : String, isAdd: Boolean): Bundle {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        intent.putExtra("ACCOUNT_TYPE", accountType)
        // A null token type is sent as an empty string. The account name extra is left out
        // entirely when no account is given.
        intent.putExtra("AUTH_TYPE", authTokenType ?: "")
        if (account != null)
            intent.putExtra("ACCOUNT_NAME", account)
        intent.putExtra("IS_ADDING_ACCOUNT", isAdd)
        val bundle = Bundle()
        bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        return bundle
    }

    @Throws(NetworkErrorException::class)
    override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String, authTokenType: String?, requiredFeatures: Array<out String>?, options: Bundle?): Bundle {
        Logger.log("adding system account")
        return buildLoginIntent(response, null, authTokenType, accountType, true)
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle {
        return Bundle.EMPTY
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle {
        return Bundle.EMPTY
    }

    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account, authTokenType: String, options: Bundle?): Bundle {
        val am = AccountManager.get(context)
        // peekAuthToken only reads the token AccountManager has cached. It is null when nothing is
        // cached, which sends the code into the fallback below.
        var accesstoken = am.peekAuthToken(account, authTokenType);
        if (TextUtils.isEmpty(accesstoken)) {
            val pwd = am.getPassword(account)
            // The stored password only gates the repository call and is not passed to it. Without
            // a password the code goes straight to the login intent.
            if (pwd != null) {
                try {
                    // blockingGet blocks the calling thread until the repository emits; any
                    // exception, including an empty stream, is logged and leaves the token empty.
                    val response = learnerRepository.observeAuthParams().blockingGet()
                    accesstoken = response.accessToken
                } catch (e: Exception) {
                    Logger.logError(e,"Failure in getAuthToken")
                }
            }
        }

        // A non-empty token gives the normal result bundle with the account name, account type and
        // token.
        if (!TextUtils.isEmpty(accesstoken)) {
            val result = Bundle()
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            result.putString(AccountManager.KEY_AUTHTOKEN, accesstoken)
            return result
        }
        // With no token, either cached or fetched, the caller gets a re-login intent for this
        // existing account.
        return buildLoginIntent(response, account.name, authTokenType, account.type, false)
    }

    override fun getAuthTokenLabel(authTokenType: String?): String {
        // Two token types have fixed labels. Any other type, including null, is shown as the type
        // followed by " (Label)", e.g. "null (Label)".
        return when(authTokenType){
            "Full access"-> "Full access to an Acme account"
            "Read only" -> "Read only access to an Acme account"
            else ->"$authTokenType (Label)"
        }
    }

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle {
        return Bundle.EMPTY
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, strings: Array<String>?): Bundle {
        val result = Bundle()
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)
        return result
    }
}
