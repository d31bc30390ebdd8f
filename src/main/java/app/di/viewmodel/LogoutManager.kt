/*
 * Logs the user out through one RxJava Single. It first deregisters notifications and queries the
 * profile-edit setting, then resets session flags and the language, cancels API calls, wipes the
 * cache directory and the SDK state, and finally clears preferences, database tables and accounts.
 * Single.create defers the local-data removal until subscription, and account removal runs only
 * after the emitter succeeds.
 */
package app.di.viewmodel

import android.content.Context
import account.UserAccountManager
import app.content.view.LanguageHolder
import app.deeplink.branch.BranchLinkStore
import app.di4.ProfileRepository
import app.notification2.NotificationDeregistrar
import app.result.mapToResult
import app.session.AppSessionStore
import app.session.FelixSdkManager
import app.sync.SyncManager
import app.util.CancelApiCallsHelper
import com.google.gson.Gson
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.deeplink.ResponseBranch
import com.f2prateek.rx.preferences2.RxSharedPreferences
import java.io.File
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.SingleEmitter

class LogoutManager internal constructor(
    private val profileDataSource: ProfileRepository,
    private val notificationModel: NotificationDeregistrar,
    private var branchHelper: BranchLinkStore,
    private var mtDatabase: MTDatabase,
    private var rxSharedPreferences: RxSharedPreferences,
    private var accountManagerHelper: UserAccountManager,

    private val userContext: AppSessionStore,
    private val gson: Gson,
    private val playerUserPreferences: LanguageHolder,
    private val cancelApiCallsHelper: CancelApiCallsHelper,
    private val context: Context,
    private var felixSdkHelper: FelixSdkManager,
    private var felixFullSyncRepositoryImpl: SyncManager


    ) {

    /**
     * firstSession is set back to true, so the next login is treated as a first session.
     */
    private fun resetDashboardState() {
        userContext.firstSession = true
        userContext.dashboardViewType = DashboardViewTypeVo.NONE
        userContext.dashboardViewTypeOverride = DashboardViewTypeVo.NONE
    }

    private fun handleBranchPayload() {
        // The payload is read before clear() because clear() wipes every key in these preferences;
        // it is then passed to branchHelper.
        if (rxSharedPreferences.getString("BRANCH_PAYLOAD").isSet()) {
            val responseBranch = gson.fromJson(
                    rxSharedPreferences.getString("BRANCH_PAYLOAD").get() as String,
                    ResponseBranch::class.java)
            rxSharedPreferences.clear()
            branchHelper.saveBranchResponse(responseBranch)
        } else {
            rxSharedPreferences.clear()
        }
    }

    /**
     * Failures are only logged, so logout goes on even if the cache cannot be fully deleted.
     */
    private fun clearAppCache(context: Context) {
        try {
            deleteRecursively(context.cacheDir)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Works depth-first: the children go before their directory, so for cache/a/b.txt it deletes
     * b.txt, then a, then cache itself. It returns false for null or missing paths.
     */
    private fun deleteRecursively(fileOrDirectory: File?): Boolean {
        return if (fileOrDirectory != null && fileOrDirectory.isDirectory) {
            val listOfFiles = fileOrDirectory.list()
            val indexListOfFiles = listOfFiles.indices
            for (index in indexListOfFiles) {
                // The first child that fails stops the walk and returns false, which leaves the
                // remaining entries and the parent in place.
                if (!deleteRecursively(File(fileOrDirectory, listOfFiles[index]))) {
                    return false
                }
            }
            fileOrDirectory.delete()
        } else if (fileOrDirectory != null && fileOrDirectory.isFile) {
            fileOrDirectory.delete()
        } else
            false

    }

    private fun clearFelixData() {
        // Sync is cancelled before the SDK logout call.
        felixFullSyncRepositoryImpl.cancelSync()
        felixSdkHelper.logout()
    }

    /**
     * Any throw from the preference or table clearing is routed to onError, so the Single fails
     * and account removal is skipped.
     */
    private fun removeLocalDataEmitter(emitter: SingleEmitter<Boolean>) {
        try {
            handleBranchPayload()
            mtDatabase.clearAllTables()
            emitter.onSuccess(true)
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    private fun removeLocalData(): Single<Boolean> {
        return Single.create<Boolean> { emitter -> removeLocalDataEmitter(emitter) }
                .flatMap { accountManagerHelper.removeAllAccounts() }
    }

    fun logout(): Single<Boolean> {
        // Each later step runs only once the previous Single emits.
        return notificationModel.deregisterNotifications()
                .mapToResult()
                .flatMap { profileDataSource.isProfileEditEnabled().mapToResult() }
                .flatMap {
                    resetDashboardState()
                    playerUserPreferences.clearLanguageName()
                    userContext.accountRefreshNeeded = true
                    userContext.updateSessionReady(false)
                    cancelApiCallsHelper.cancelAll()
                    // Runs synchronously inside flatMap, on whatever thread the upstream Single
                    // emits on.
                    clearAppCache(context)
                    clearFelixData()
                    // Whatever account removal emits, the chain maps it to true at this point.
                    removeLocalData()
                            .mapToResult()
                            .map { true }
                }
    }
}
