/*
 * Drives the splash screen's login flow by wiring view-model streams to UI reactions in onStart
 * and disposing them in onStop. Events from loginObservable of type AutoLogin, RetryRequested,
 * DifferentBranch, BranchSelected or Idle first pass through a sign-out sheet. handleResponse then
 * navigates through DeeplinkNavigator, shows a snackbar, or pushes a SplashEffect back into the
 * view model's loginEventSubject. Actions and user state are relayed into loginStateSubject, which
 * closes the loop inside the view model. onNewIntent restarts the Branch session for the new
 * intent and opens the deeplink entry point once referring params arrive.
 */
package com.caltavik.android.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import activity.createErrorSnackbar
import app.binding.SplashBinding
import app.coaching.review4.BaseFormBottomFragment
import com.google.android.material.snackbar.Snackbar
import com.harley_davidson.hdu.R
import com.caltavik.android.base.activity.BaseActivity
import com.caltavik.android.exceptions.toError
import deeplink.DeeplinkNavigator
import deeplink.SignOutSheet
import deeplink.forceNewBranchSession
import deeplink.getBranchUri
import deeplink.markAutoDeepLinked
import app.error.state.ErrorMessage
import app.error.state.ExceptionMessageState
import app.error.state.copy
import io.branch.referral.Branch
import javax.inject.Inject
import app.deeplink.branch.BranchDeeplinkHandler
import app.util.logWithStack
import app.navigation5.AuthEntryPoint
import app.navigation5.NavigationEvent
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.subscribeOnIo
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import app.util2.describe

class SplashActivity : BaseActivity<SplashBinding>() {

    @Inject
    lateinit var navigator: DeeplinkNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var deeplinkUtils: BranchDeeplinkHandler

    /**
     * Resolved lazily on first access through viewModelFactory, so that field must already be set
     * when the view model is first read.
     */
    val viewModel: SplashViewModel by viewModels { viewModelFactory }
    /**
     * Replaced in every onStart, because a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    private var compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    companion object {
        private const val LOG_TAG = "branch"
    }

    /**
     * Only the login stream uses this handler; after an error that subscription has ended and is
     * rebuilt only at the next onStart.
     */
    private fun handleError(e: Throwable) {
        createErrorSnackbar(e.toError()).show()
    }

    /**
     * Records a page view for every event, Unknown included, before choosing a reaction.
     */
    private fun handleResponse(loginEvent: LoginEvent) {
        viewModel.trackPageView()
        when (loginEvent) {
            is LoginEvent.LoginRequested -> navigateTo(AuthEntryPoint.Deeplink)
            is LoginEvent.LoginFailed -> navigateTo(AuthEntryPoint.Login)
            is LoginEvent.DeviceRooted -> {
                // No navigation follows, so the user stays on the splash screen behind an
                // indefinite snackbar.
                val error = ExceptionMessageState(getString(R.string.message_device_rooted))
                createErrorSnackbar(error, Snackbar.LENGTH_INDEFINITE).show()
            }
            is LoginEvent.Dismissed -> navigateTo(AuthEntryPoint.Setup)
            is LoginEvent.RetryRequested -> viewModel.loginEventSubject.onNext(SplashEffect.NavigateToLogin)
            is LoginEvent.AutoLogin -> viewModel.loginEventSubject.onNext(
                    SplashEffect.AutoLogin(
                            loginEvent.companyUrl,
                            loginEvent.loginResponse
                    )
            )
            is LoginEvent.BranchSelected,
            is LoginEvent.DifferentBranch -> viewModel.loginEventSubject.onNext(SplashEffect.NavigateToHome)
            is LoginEvent.Idle -> viewModel.loginEventSubject.onNext(SplashEffect.ShowLoading)
            LoginEvent.LoginSucceeded -> navigateTo(AuthEntryPoint.Reset)
            is LoginEvent.Unknown -> {}
        }
    }

    private fun navigateTo(effect: NavigationEvent) {
        navigator.handleNavigationEvent(this, effect)
    }

    /**
     * Maps the sheet's choice onto an event. LOGIN becomes LoginRequested, and any other action
     * passes the original event through. For example, DifferentBranch plus LOGIN clears Branch
     * data, and handleResponse then navigates to the Deeplink entry point.
     */
    private fun showDifferentBranchCredentialsDialog(
        loginEvent: LoginEvent,
    ): Observable<LoginEvent> {
        val message = if (loginEvent == LoginEvent.DifferentBranch) {
            getString(R.string.message_same_branch_credentials)
        } else {
            getString(R.string.message_different_branch_credentials)
        }
        val sheet = SignOutSheet(message).show(this)
        return sheet.map {
            if (it == BaseFormBottomFragment.SessionAction.LOGIN) {
                // AutoLogin keeps its Branch data even when the user picks LOGIN.
                if (loginEvent !is LoginEvent.AutoLogin) {
                    deeplinkUtils.clearBranchData()
                }
                LoginEvent.LoginRequested
            } else {
                loginEvent
            }
        }
    }

    /**
     * Every errorSubject item ends here; the snackbar stays until OK, which sends the user to the
     * login entry point.
     */
    fun showErrorDialog(error: ErrorMessage) {
        val errorMessage = error.copy(
                actionTextRes = R.string.ok,
                action = {
                    navigateTo(AuthEntryPoint.Login)
                }
        )
        createErrorSnackbar(errorMessage, Snackbar.LENGTH_INDEFINITE).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logWithStack(LOG_TAG, "${describe()} : onNewIntent")
        // Must run first so that forceNewBranchSession and getBranchUri read this intent rather
        // than the one that started the activity.
        setIntent(intent)
        val request = "${describe()} : onNewIntent : Branch.getInstance.initSession request"
        logWithStack(LOG_TAG, request)
        markAutoDeepLinked(forceNewBranchSession(this.intent))
        // reInit restarts the Branch session with the new URI. The callback logs the response and
        // continues only when there is no error and params are non-null.
        Branch.sessionBuilder(this).withCallback { branchParams, error ->
            Branch.expectDelayedSessionInitialization(true)
            val response =
                    "${describe()} : onNewIntent : Branch.getInstance initSession response $branchParams error ${error?.getErrorCode()} ${error?.getMessage()}"
            logWithStack(LOG_TAG, response)
            if (error != null) return@withCallback
            branchParams ?: return@withCallback
            deeplinkUtils.onBranchReferringParams(error, branchParams)
            navigateTo(AuthEntryPoint.Deeplink)
        }.withData(getBranchUri(this.intent)).reInit()
    }

    override fun onStart() {
        super.onStart()
        compositeDisposable = io.reactivex.disposables.CompositeDisposable()
        // Observed on the main thread because showErrorDialog builds and shows a snackbar.
        viewModel
                .errorSubject
                .subscribeIoObserveMain()
                .subscribe {
                    showErrorDialog(it)
                }
                .addTo(compositeDisposable)

        // Switches to the main thread before flatMap, since showDifferentBranchCredentialsDialog
        // shows a sheet and waits for the user's choice.
        viewModel
                .loginObservable()
                .subscribeIoObserveMain()
                .flatMap {
                    // These events first go through the branch credentials sheet
                    if (
                            it is LoginEvent.AutoLogin ||
                            it is LoginEvent.RetryRequested ||
                            it is LoginEvent.DifferentBranch ||
                            it is LoginEvent.BranchSelected ||
                            it is LoginEvent.Idle
                    ) showDifferentBranchCredentialsDialog(it)
                    else Observable.just(it)
                }
                .subscribe(
                        ::handleResponse,
                        ::handleError
                ).addTo(compositeDisposable)

        // Relays next, error and completion signals into loginStateSubject, observed on IO threads
        // rather than main.
        viewModel.actionObservable(this)
                .subscribeIoObserveIo()
                .subscribe(
                        { viewModel.loginStateSubject.onNext(it) },
                        { viewModel.loginStateSubject.onError(it) },
                        { viewModel.loginStateSubject.onComplete() }
                ).addTo(compositeDisposable)

        // User state goes into the same loginStateSubject as the actions, but only next values are
        // forwarded.
        viewModel.getUserState(this)
                .subscribeOnIo()
                .subscribe { viewModel.loginStateSubject.onNext(it) }
                .addTo(compositeDisposable)
    }

    override fun onStop() {
        super.onStop()
        // Ends all four subscriptions, so no snackbar or navigation is triggered while the
        // activity is stopped.
        compositeDisposable.dispose()
    }
}
