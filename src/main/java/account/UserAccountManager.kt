/*
 * Wraps AccountManager calls for the app's account type, read from a string resource on each call,
 * in RxJava types. createAccount either adds the named account with an empty password or resets
 * that account's password to empty, then emits a Bundle of name and type. hasAccount emits whether
 * any account of the type exists, and removeAllAccounts deletes every account of the type and
 * emits true. The work runs on whatever thread subscribes.
 */
package account

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.caltavik.user.base.R
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter

internal class UserAccountManager(
    private val context: Context,
    private var accountManager: AccountManager
) {
    /**
     * create account using account manager.
     * Adds the account explicitly, or else resets
     * its password to an empty one, and emits
     * the account's name and type.
     */
    fun createAccount(addExplicitly: Boolean, accountName: String) =
        Single.create<Bundle> { emitter ->
            emitAddAccount(accountName, addExplicitly, emitter)
        }

    /**
     * The Bundle is filled before AccountManager is touched and is emitted after either branch, so
     * the caller gets the given name and the resource type whatever the platform call returned.
     */
    private fun emitAddAccount(
        authAccount: String, addExplicitly: Boolean,
        emitter: SingleEmitter<Bundle>
    ) {
        val accountType = context.getString(R.string.account_type)
        val result = Bundle()
        result.putString(AccountManager.KEY_ACCOUNT_NAME, authAccount)
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType)

        val account = Account(authAccount, accountType)
        if (addExplicitly) {
            accountManager.addAccountExplicitly(account, "", null)
        } else {
            accountManager.setPassword(account, "")
        }
        emitter.onSuccess(result)
    }

    /**
     * check if an account is already on
     * the device or not
     */
    fun hasAccount() = Observable.fromCallable {
        val accountType = context.getString(R.string.account_type)
        val accounts = accountManager.getAccountsByType(accountType)

        // No accounts gives false; otherwise the first array entry decides, so one account of the
        // type is enough for true.
        if (accounts.isEmpty()) {
            return@fromCallable false
        }
        accounts[0] != null
    }.single(false)

    /**
     * remove all accounts of the app's
     * account type
     */
    fun removeAllAccounts() = Single.create<Boolean> { emitter ->
        emitRemoveAccounts(emitter)
    }

    private fun emitRemoveAccounts(emitter: SingleEmitter<Boolean>) {
        val accountType = context.getString(R.string.account_type)
        val accounts = accountManager.getAccountsByType(accountType)
        accounts.forEach {
            // removeAccountExplicitly is only available from API 22
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                accountManager.removeAccountExplicitly(it)
            } else {
                // Before API 22 removal is asynchronous and the callback only logs, and the loop
                // does not wait for it.
                accountManager.removeAccount(it, { future -> onAccountRemoved(future) }, null)
            }
        }
        // True is emitted once the loop ends, also when there were no accounts to remove.
        emitter.onSuccess(true)
    }

    private fun onAccountRemoved(future: AccountManagerFuture<Boolean>?) {
        Timber.d("UserAccount removed")
    }
}
