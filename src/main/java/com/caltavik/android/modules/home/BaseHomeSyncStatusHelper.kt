/*
 * Gathers failures from three sources (sync state, the galriTiaManager stream and global errors
 * from the felix SDK), turns each into a StatusType, and reacts on the home screen. Every status
 * goes through one PublishSubject. Statuses that need a user choice are first swapped for the
 * result of a popup, then handleStatus shows a snackbar or a message, or navigates away. Lifecycle
 * callbacks add the rest: onCreate starts the feedback popup, onStart tracks connectivity until
 * onStop, and onDestroy ends the status and feedback subscriptions. As an install-state listener
 * it also reports in-app update progress and offers to finish a downloaded update.
 */
package com.caltavik.android.modules.home

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.harley_davidson.hdu.R
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.login.LoginActivity
import com.caltavik.android.splash.SplashActivity
import com.caltavik.felix.SyncModuleType
import com.caltavik.felix.SyncType
import com.caltavik.felix.beans.exceptions.isGlobalError
import com.caltavik.sync.manager.SyncManager
import dialogs.PopupFragment
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import exceptions.SyncException
import feedback.FeedbackFlow
import feedback.FeedbackRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import logging.Logger2
import app.di.viewmodel.GoogleLoginManager
import app.di.viewmodel.LogoutManager
import feedback.popup.AppUpgradePopup
import feedback.popup.SessionExpiredPopup
import feedback.popup.UserDeactivatePopup
import app.remoteconfig.RemoteConfigHelper
import app.reviewer.di.applySchedulers
import app.reviewer.di.applySingleSchedulers
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnUi
import app.session.AppSessionStore
import app.session.FelixSdkManager
import app.ui2.setBackgroundColorRes
import reviewer.submission.FormSubmissionHelper
import app.sync.SyncManager as FullSyncRepository
import app.sync.SyncRepository
import app.sync.status.GalriTiaStatus
import activity.createErrorSnackbar
import ui.isFragmentShowing
import app.util.CancelApiCallsHelper
import app.util.handleThrowable
import util.logEvent
import util.showMessage
import util.showMessageRes

/**
 * Must be registered as a lifecycle observer of the same activity it is given, because the network
 * subscription and the cleanup of both disposables run only from the lifecycle callbacks.
 */
class BaseHomeSyncStatusHelper constructor(
        private val activity: AppCompatActivity,
        syncManager: SyncManager,
        private val logoutHelper: LogoutManager,
        private val networkChangeReceiver: NetworkChangeReceiver,
        private val fireBaseConfigHelper: RemoteConfigHelper,
        private val takeFeedbackHelper: FeedbackFlow,
        private val googleLoginHelper: GoogleLoginManager,
        galriTiaManager: SyncRepository,
        private val userContext: AppSessionStore,
        private val cancelApiCallsHelper: CancelApiCallsHelper,
        private val fullSyncRepositoryImpl: FullSyncRepository,
        private val formSubmissionHelper: FormSubmissionHelper,
        private val felixSdkHelper: FelixSdkManager,
        private val feedbackConfigHelper: FeedbackRepository
) : DefaultLifecycleObserver, InstallStateUpdatedListener {

    companion object

    /**
     * Only the no-network snackbar is kept here. A non-null value means it is on screen, which
     * stops showSyncSnackbar from stacking copies. dismissSnackbarNow resets it so the next
     * NO_NETWORK can show one again.
     */
    private var snackbar: Snackbar? = null

    /**
     * Built from the activity when the helper is constructed. It is used only by the action of the
     * upgrade snackbar.
     */
    private var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    /**
     * Progress dialog shown while the logout in createLogoutFlow runs; null when none is open.
     */
    private var dialog: Dialog? = null


    /**
     * Besides error results, LOGIN, APP_UPGRADE, CLOSE, LOGOUT and NONE are also the results of
     * the popup flows. NONE means "do nothing" and falls through handleStatus untouched.
     */
    enum class StatusType {
        NO_NETWORK, // No internet connection
        USER_DEACTIVATED, // user is deactivated
        APP_UPGRADE, // new version of app available
        INVALID_REQUEST, // invalid request
        ACCESS_DENIED, // Access denied
        LEARNER_NOT_AUTHORISED, // learner not authorised
        RESOURCE_NOT_FOUND, // resource not found
        SUCCESS,
        LOGIN,
        CLOSE,
        NONE, LOGOUT, UNABLE_TO_REACH_SERVER
    }


    /**
     * Lives until onDestroy and holds the main status subscription; it is also handed to the
     * feedback flow in onCreate.
     */
    private val showDisposable = CompositeDisposable()
    /**
     * Holds only the connectivity subscription. It is cleared in onStop so that onStart can
     * subscribe again without duplicates.
     */
    private val disposable = CompositeDisposable()

    /**
     * A PublishSubject passes on values only to subscribers present at the moment of emission, and
     * it merges all three error sources.
     */
    private val statusSubject: PublishSubject<StatusType> = PublishSubject.create()

    init {

        var syncManagerSource: Observable<SyncManager.SyncState> = syncManager.observeState()
        // When a sync is already running at construction, the first state the source emits is
        // dropped, so only later states are mapped.
        if (syncManager.isSyncRunning()) {
            syncManagerSource = syncManagerSource.skip(1)
        }
        // Unrelated states map to NONE. NONE passes filterStatus and reaches handleStatus, where
        // it is ignored.
        syncManagerSource
                .map { mapSyncManagerStatus(it) }
                .filter { filterStatus(it) }
                .subscribe(statusSubject)

        // Errors from this repository go through the same code mapping and duplicate-popup filter
        // as the sync states.
        galriTiaManager.observeGalriTia()
                .map { mapGalriTiaStatus(it) }
                .filter { filterStatus(it) }
                .subscribe(statusSubject)

        // Collection is tied to the activity's lifecycleScope and stops with it. If felixSdk is
        // null, nothing is collected. These values skip filterStatus, so a status already shown as
        // a popup can be pushed again.
        activity.lifecycleScope.launch {
            felixSdkHelper.felixSdk?.getGlobalErrorFlow()?.collect {
                if (it.isGlobalError) {
                    statusSubject.onNext(mapErrorCodesValue(it.code))
                }
            }
        }

        // flatMap lets showDialog replace a popup status with whatever the popup returns, so
        // handleStatus sees the user's decision rather than the raw error.
        statusSubject
                .applySchedulers()
                .flatMap {
                    showDialog(it)
                }
                .subscribe(
                        { status ->
                            handleStatus(status)
                        },
                        { error ->
                            handleThrowable(error)
                        }
                )
                .addTo(showDisposable)
    }

    /**
     * Indeterminate and not cancelable, and touching outside does not close it either. Only
     * dismissProgressDialog closes it.
     */
    private fun showProgressDialog() {
        dialog = ProgressDialog.show(activity, activity.getString(R.string.sign_out), activity.getString(R.string.loading), true, false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Example: LOGIN opens the session-expired popup. If the user chooses login, LOGIN comes back
     * out and handleStatus opens LoginActivity. Any other choice yields CLOSE, which finishes the
     * activity. Statuses without a popup pass through at once.
     */
    private fun showDialog(status: StatusType): ObservableSource<out StatusType> {
        return when (status) {
            StatusType.LOGIN -> {
                createLoginFlow()
            }
            StatusType.APP_UPGRADE -> {
                createUpgradeFlow()
            }
            StatusType.USER_DEACTIVATED -> {
                createLogoutFlow()
            }
            else -> {
                Observable.just(status)
            }
        }
    }


    /**
     * Shown with indefinite length and kept until the user taps hide, the network returns, or
     * onStart runs.
     */
    private fun showSyncSnackbar() {
        // Don't run if the user isn't logged in yet
        if (!userContext.isLoggedIn()) return
        // Don't create a new snackbar if one is already shown
        if (snackbar != null) return
        val noInternetSyncError = ErrorMessage(
                iconRes = NoInternetRetry.iconRes,
                title = NoInternetRetry.resolveTitle(activity),
                actionTextRes = R.string.hide,
                action = {
                    dismissSnackbarNow()
                }
        )

        snackbar = activity.createErrorSnackbar(noInternetSyncError, Snackbar.LENGTH_INDEFINITE)
        snackbar?.show()
    }

    private fun createLoginFlow(): Observable<StatusType> {
        // Pending API calls are cancelled before the session-expired popup appears.
        cancelApiCallsHelper.cancelAll()
        return SessionExpiredPopup()
                .show(activity)
                .map {
                    if (it == PopupFragment.Result.LOGIN) {
                        StatusType.LOGIN
                    } else {
                        StatusType.CLOSE
                    }
                }
    }

    /**
     * Both wrappers pass the length value through unchanged to the activity extensions.
     */
    private fun showMessageRes(resource: Int, length: Int) = activity.showMessageRes(resource, length)
    private fun showMessage(message: String, length: Int) = activity.showMessage(message, length)



    /**
     * This snackbar is not stored in the snackbar field, so dismissSnackbarNow and the no-network
     * checks never touch it. Its action completes the downloaded update, unregisters this listener
     * and dismisses itself.
     */
    private fun showAppUpgradeSnackbar() {
        val message: String = activity.resources.getString(R.string.app_upgrade_message)
        val contentView: View = activity.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(contentView, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setTextMaxLines(3)
        snackbar.setBackgroundColorRes(R.color.correct_green)
        snackbar.setAction(R.string.app_upgrade_action) {
            appUpdateManager.completeUpdate()
            appUpdateManager.unregisterListener(this)
            snackbar.dismiss()
        }
        snackbar.show()
    }




    // Drops a status whose popup is already on screen
    private fun filterStatus(status: StatusType): Boolean {
        // Each popup status is kept only while no fragment with that popup's tag is showing. All
        // other statuses, NONE included, always pass.
        return when (status) {
            StatusType.LOGIN -> !activity.isFragmentShowing("SessionExpiredPopup")
            StatusType.APP_UPGRADE -> !activity.isFragmentShowing("AppUpgradePopup")
            StatusType.USER_DEACTIVATED -> !activity.isFragmentShowing("UserDeactivatePopup")
            else -> true
        }
    }

    /**
     * Each module gets its own upward sync request.
     */
    private fun requestSelfReviewSync() {
        fullSyncRepositoryImpl.startSyncWithTypes(SyncModuleType.SELF_REVIEW_SESSIONS to SyncType.UPWARD)
        fullSyncRepositoryImpl.startSyncWithTypes(SyncModuleType.REVIEWER_COACHING to SyncType.UPWARD)
    }

    private fun requestReadinessSync() {
        fullSyncRepositoryImpl.startSyncWithTypes(SyncModuleType.READINESS to SyncType.UPWARD)
    }


    /**
     * LOGIN and APP_UPGRADE arrive here only after the user picked that option in the popup, so
     * both leave the current screen. LOGOUT restarts at SplashActivity and finishAffinity closes
     * every activity of this task below it. UNABLE_TO_REACH_SERVER is only logged, and NONE and
     * SUCCESS do nothing.
     */
    private fun handleStatus(status: StatusType) {
        when (status) {
            StatusType.NO_NETWORK -> {
                showSyncSnackbar()
            }
            StatusType.UNABLE_TO_REACH_SERVER -> {
                Logger2.log("Unable to reach server ")
            }
            StatusType.LOGIN -> {
                activity.startActivity(Intent(activity, LoginActivity::class.java), null)
                activity.finish()
            }
            StatusType.APP_UPGRADE -> {
                openPlayStore()
                activity.finish()
            }
            StatusType.CLOSE -> {
                activity.finish()
            }
            StatusType.RESOURCE_NOT_FOUND,
            StatusType.INVALID_REQUEST -> {
                showMessageRes(R.string.error_unexpected, 1)
            }
            StatusType.LEARNER_NOT_AUTHORISED,
            StatusType.ACCESS_DENIED -> {
                showMessageRes(R.string.entity_learner_removed_message, 1)
            }
            StatusType.LOGOUT -> {
                activity.startActivity(Intent(activity, SplashActivity::class.java), null)
                activity.finishAffinity()
            }
            else -> {
            }
        }
    }

    /**
     * It first tries the market scheme. If no app handles that scheme, it falls back to the
     * store's web page. A failure of the second startActivity is not caught.
     */
    private fun openPlayStore() {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
            )
        }
    }

    /**
     * GO_TO_PLAY_STORE becomes APP_UPGRADE, which opens the store and finishes the activity. Every
     * other result becomes CLOSE.
     */
    private fun createUpgradeFlow(): ObservableSource<out StatusType> {
        return AppUpgradePopup()
                .show(activity)
                .map {
                    if (it == PopupFragment.Result.GO_TO_PLAY_STORE) {
                        StatusType.APP_UPGRADE
                    } else {
                        StatusType.CLOSE
                    }
                }
    }


    /**
     * Whatever the deactivation popup emits, the progress dialog is shown and logout runs. The
     * result of checkSignedIn is not used, and success maps to LOGOUT. onErrorReturn turns a
     * failure into NONE after dismissing the dialog. The error therefore never reaches the outer
     * flatMap, and the status subscription keeps running.
     */
    private fun createLogoutFlow(): ObservableSource<out StatusType> {
        return UserDeactivatePopup()
                .show(activity)
                .observeOnUi()
                .map { showProgressDialog() }
                .observeOnIo()
                .flatMapSingle { logoutHelper.logout() }
                .flatMapSingle { googleLoginHelper.checkSignedIn(activity) }
                .observeOnUi()
                .map {
                    dismissProgressDialog()
                    dismissProgressDialog()
                    StatusType.LOGOUT
                }
                .onErrorReturn { error ->
                    dismissProgressDialog()
                    handleThrowable(error)
                    StatusType.NONE
                }
    }

    /**
     * The field is cleared only when the dialog was actually showing. A dialog that exists but is
     * hidden stays referenced.
     */
    private fun dismissProgressDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog?.dismiss()
                dialog = null
            }
        }
    }

    /**
     * Clearing the field is what lets showSyncSnackbar create a new snackbar later.
     */
    private fun dismissSnackbarNow() {
        snackbar?.dismiss()
        snackbar = null
    }

    /**
     * Only Error statuses whose error is a SyncException yield a real status. Any other error or
     * status maps to NONE after logging.
     */
    private fun mapGalriTiaStatus(status: GalriTiaStatus): StatusType {
        return when (status) {
            is GalriTiaStatus.Error -> {
                Logger2.log(status.error, "mapping dirty sync status")
                (status.error as? SyncException)?.mapErrorCodes() ?: StatusType.NONE
            }
            else -> StatusType.NONE
        }
    }

    /**
     * Example: EXPIRED_REFRESH_TOKEN gives LOGIN, which leads to the session-expired popup.
     * NO_INTERNET gives NO_NETWORK and so the retry snackbar. Codes not listed give NONE.
     */
    private fun SyncException.mapErrorCodes(): StatusType {
        return when (this.errorResponse.errorCode) {
            ErrorCodes.NO_INTERNET -> StatusType.NO_NETWORK
            ErrorCodes.UNABLE_TO_REACH_SERVER -> StatusType.UNABLE_TO_REACH_SERVER
            ErrorCodes.EXPIRED_REFRESH_TOKEN,
            ErrorCodes.MISSING_REFRESH_TOKEN,
            ErrorCodes.INVALID_AUTHENTICATION -> StatusType.LOGIN
            ErrorCodes.DEACTIVATED_USER,
            ErrorCodes.DEACTIVATED_LEARNER -> StatusType.USER_DEACTIVATED
            ErrorCodes.APP_UPGRADE -> StatusType.APP_UPGRADE
            ErrorCodes.INVALID_REQUEST -> StatusType.INVALID_REQUEST
            ErrorCodes.ACCESS_DENIED -> StatusType.ACCESS_DENIED
            ErrorCodes.RESOURCE_NOT_FOUND -> StatusType.RESOURCE_NOT_FOUND
            ErrorCodes.LEARNER_NOT_AUTHORISED -> StatusType.LEARNER_NOT_AUTHORISED
            else -> StatusType.NONE
        }
    }

    /**
     * Uses the SDK's own ErrorCodes type, not the core one. Only the two deactivation codes and
     * EXPIRED_REFRESH_TOKEN map to a status. The other auth codes handled in mapErrorCodes give
     * NONE here.
     */
    private fun mapErrorCodesValue(error: com.caltavik.felix.beans.error.ErrorCodes): StatusType {
        return when (error) {
            com.caltavik.felix.beans.error.ErrorCodes.DEACTIVATED_USER,
            com.caltavik.felix.beans.error.ErrorCodes.DEACTIVATED_LEARNER -> StatusType.USER_DEACTIVATED
            com.caltavik.felix.beans.error.ErrorCodes.EXPIRED_REFRESH_TOKEN -> StatusType.LOGIN
            else -> StatusType.NONE
        }
    }

    /**
     * Only Failed states carrying a SyncException produce a status. Every other state, and any
     * other exception type, gives NONE.
     */
    private fun mapSyncManagerStatus(status: SyncManager.SyncState): StatusType {
        return when (status) {
            is SyncManager.SyncState.Failed -> {
                Logger2.log(status.exception, "mapping sync status")
                (status.exception as? SyncException)?.mapErrorCodes() ?: StatusType.NONE
            }

            else -> StatusType.NONE
        }
    }


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Removes a snackbar left over from before the stop before the network state is observed
        // again.
        dismissSnackbarNow()
        networkChangeReceiver
                .behaviouralUpdates
                .applySchedulers()
                .distinctUntilChanged()
                .subscribe({ state ->
                    if (!state.first) {
                        showSyncSnackbar()
                    } else {
                        dismissSnackbarNow()
                        requestReadinessSync()
                        requestSelfReviewSync()
                        formSubmissionHelper.felixBulkSubmissions(activity, activity.lifecycleScope)
                    }
                })
                .addTo(disposable)
    }

    /**
     * Only DOWNLOADED offers an action, through the upgrade snackbar. Every other status just
     * shows its name as a message.
     */
    override fun onStateUpdate(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            showAppUpgradeSnackbar()
        } else if (installState.installStatus() == InstallStatus.PENDING) {
            showMessage("Status PENDING", 0)
        } else if (installState.installStatus() == InstallStatus.UNKNOWN) {
            showMessage("Status UNKNOWN", 0)
        } else if (installState.installStatus() == InstallStatus.DOWNLOADING) {
            showMessage("Status DOWNLOADING", 0)
        } else if (installState.installStatus() == InstallStatus.FAILED) {
            showMessage("Status FAILED", 0)
        } else if (installState.installStatus() == InstallStatus.INSTALLED) {
            showMessage("Status INSTALLED", 0)
        } else if (installState.installStatus() == InstallStatus.INSTALLING) {
            showMessage("Status INSTALLING", 0)
        } else if (installState.installStatus() == InstallStatus.CANCELED) {
            showMessage("Status CANCELED", 0)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The feedback is marked as shown before it is displayed, so it stays marked even if
        // showing it fails.
        takeFeedbackHelper
                .getFeedbackToShow()
                .map { takeFeedbackHelper.markFeedbackShown(it); it }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    takeFeedbackHelper.showFeedback(activity, it, showDisposable)
                }
                ?.applySingleSchedulers()
                ?.subscribe(
                        {
                            logEvent("", "feedback submitted")
                        },
                        { error ->
                            if (error.message != "conditions_fail") {
                                handleThrowable(error)
                            }
                        }
                )
                ?.addTo(showDisposable)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // clear rather than dispose keeps the container usable for the next onStart.
        disposable.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Ends the status and feedback subscriptions, so no popup or navigation is started for a
        // destroyed activity.
        showDisposable.clear()
    }

}
