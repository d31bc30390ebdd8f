/*
 * Drives a password screen that logs in, re-authenticates for e-sign, or requests a password
 * reset. The init block reads the user's details from saved state, posts them for display and
 * subscribes three streams to one action subject. The public submit and reset methods push actions
 * into that subject, and each stream filters out its own action and calls a repository. Each
 * stream then reports progress and outcome as LoginState values on its own relay. Because the
 * subject does not replay, those subscriptions must exist before any action is sent, which is why
 * init makes them.
 */
package com.caltavik.android.login.password

import analytics.AuthEventTracker
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.esign.ReAuthVerifyCredsResponse
import com.caltavik.android.beans.responses.login.LoginMethod
import com.caltavik.android.beans.responses.login.LoginResponse
import com.caltavik.android.beans.responses.login.LoginType
import com.caltavik.android.beans.responses.login.ResetPassword
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.exceptions.login.toLoginError
import contract.AccountPasswordAction
import contract.LoginUserInfo
import viewmodel2.AssistedFactory
import app.error.state.ResetPasswordAttemptsExhausted
import app.esign.data.ESignRemoteDataSource
import exceptions.ErrorCodeException
import login.LoginApi
import app.navigation5.AppNavEvent
import app.navigation5.LoginDestination
import app.result.mapToResult
import app.result.mapToResultOrError
import app.reviewer.di.subscribeIoObserveIo
import app.session.AppSessionStore
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import app.analytics2.Analytics
import viewmodel.loginErrorConsumer
import java.util.concurrent.TimeUnit

class AccountPasswordFragmentViewModel(
        private val handle: SavedStateHandle,
        private val loginRepository: LoginApi,
        private val eSignRepository: ESignRemoteDataSource,
        private val userContext: AppSessionStore
) : BaseNavigatorViewModel() {

    interface ViewModelFactory : AssistedFactory<AccountPasswordFragmentViewModel>

    /**
     * Set once from init with the user name, display name and picture; each missing argument
     * becomes an empty string.
     */
    val stateLiveData: MutableLiveData<LoginUserInfo> = MutableLiveData()

    /**
     * BehaviorRelay hands its latest LoginState to each new observer, so a view that resubscribes
     * still sees the current login, re-auth or reset state.
     */
    val loginActions = com.jakewharton.rxrelay2.BehaviorRelay.create<LoginState>()
    val reAuthActions: com.jakewharton.rxrelay2.BehaviorRelay<LoginState> = com.jakewharton.rxrelay2.BehaviorRelay.create()
    val resetPasswordActions: com.jakewharton.rxrelay2.BehaviorRelay<LoginState> = com.jakewharton.rxrelay2.BehaviorRelay.create()
    /**
     * A PublishSubject, so only observers already subscribed when onReAuthSuccess runs receive the
     * response.
     */
    val reAuthResultSubject: io.reactivex.subjects.PublishSubject<Result.Success<ReAuthVerifyCredsResponse>> = io.reactivex.subjects.PublishSubject.create()
    /**
     * The single entry point for user actions; an action emitted while no stream is subscribed is
     * simply dropped.
     */
    private val actionsSubject: io.reactivex.subjects.PublishSubject<AccountPasswordAction> = io.reactivex.subjects.PublishSubject.create()
    /**
     * getCredentials reads the password from this field.
     */
    val username = ObservableField("")
    /**
     * Set false when a login or re-auth submit starts and true again when it fails; otherwise
     * onPasswordTextChanged keeps it equal to whether any text is entered.
     */
    val loadingState2 = ObservableField<Boolean>()

    init {
        trackPageView()
        val userName = handle.get<String>("Intent:com.caltavik.USER_NAME") ?: ""
        val fullName = handle.get<String>("com.caltavik:ARGS:LoginOptionsFragment:USER_DISPLAY_NAME") ?: ""
        val userPic = handle.get<String>("com.caltavik:ARGS:LoginOptionsFragment:USER_PIC") ?: ""
        stateLiveData.postValue(LoginUserInfo(userName, fullName, userPic))
        subscribeActions()
    }

    private fun subscribeActions() {
        // share() lets the three streams below use one upstream subscription to actionsSubject,
        // and each stream's filter picks only its own action.
        val sharableStream = actionsSubject.share()
        // Login with Password.
        createLoginStream(sharableStream).subscribe({ result ->
            if (result is Result.Success) {
                onLoginSuccess(result)
            } else {
                // On failure the login state returns to Idle and the flag is set back to true
                // before the error goes to the shared consumer.
                loginActions.accept(LoginState.Idle)
                loadingState2.set(true)
                loginErrorConsumer().accept((result as Result.Error).throwable)
            }
        }, { loginErrorConsumer().accept(it) }).addTo(disposables)

        // Reset password
        createResetPasswordStream(sharableStream).subscribe({ resetPassword ->
            if (resetPassword is Result.Success) {
                // A successful reply still ends in Idle unless its valid flag is set.
                if (resetPassword.data.valid) {
                    resetPasswordActions.accept(LoginState.LoggedIn())
                } else {
                    resetPasswordActions.accept(LoginState.Idle)
                }
            } else {
                val throwable = (resetPassword as Result.Error).throwable
                // mapThrowable's result is used when it is non-null; otherwise toLoginError
                // converts the throwable.
                val errorMessage = mapThrowable(throwable) ?: throwable.toLoginError()
                // Only exhausted attempts are raised on errorSubject and toggle the state off;
                // every other error just returns the state to Idle.
                if (errorMessage == ResetPasswordAttemptsExhausted) {
                    errorSubject.accept(ResetPasswordAttemptsExhausted)
                    resetPasswordActions.accept(LoginState.Toggle(false))
                } else {
                    resetPasswordActions.accept(LoginState.Idle)
                }
            }
        }, { loginErrorConsumer().accept(it) }).addTo(disposables)

        //ReAuth with Password.
        createReAuthStream(sharableStream).subscribe({ result ->
            if (result is Result.Success) {
                onReAuthSuccess(result)
            } else {
                reAuthActions.accept(LoginState.Idle)
                loadingState2.set(true)
                loginErrorConsumer().accept((result as Result.Error).throwable)
            }
        }, { loginErrorConsumer().accept(it) }).addTo(disposables)
    }

    /**
     * Success navigates back to the previous activity with the code 1010; failure sends a plain
     * GoBack event.
     */
    fun dispatchEsignState(isAuthenticationSuccessful: Boolean) {
        if (isAuthenticationSuccessful) {
            navigationEvents.accept(LoginDestination.BackToPreviousActivityDestination(1010))
        } else {
            navigationEvents.accept(AppNavEvent.GoBack())
        }
    }

    fun submitPasswordAction(isForReAuth: Boolean) {
        if (isForReAuth)
            submitReAuthPassword()
        else
            submitPassword()
    }

    /**
     * switchMapSingle drops an in-flight login when a newer submit arrives. Because getCredentials
     * runs inside fromCallable, its exception becomes an error of that Single rather than breaking
     * the stream. The Toggle state is emitted only when the request is subscribed.
     */
    fun createLoginStream(sharableStream: Observable<AccountPasswordAction>): Observable<Result<LoginResponse>> {
        return sharableStream
                .subscribeIoObserveIo()
                .filter {
                    it == AccountPasswordAction.SUBMIT_PASSWORD
                }
                .doOnNext {
                    loadingState2.set(false)
                }.switchMapSingle {
                    Single.fromCallable { getCredentials() }
                            .flatMap { loginRepository.loginWithPassword(it.first, it.second, "3.3.0") }
                            .mapToResult()
                            .doOnSubscribe {
                                loginActions.accept(LoginState.Toggle())
                            }
                }
    }

    fun createReAuthStream(sharableStream: Observable<AccountPasswordAction>): Observable<Result<ReAuthVerifyCredsResponse>>  {
        return sharableStream
                .subscribeIoObserveIo()
                .filter { it == AccountPasswordAction.RE_AUTH_SUBMIT_PASSWORD }
                .doOnNext { loadingState2.set(false)}
                .switchMapSingle {
                    // Read on each submit, so a transaction id stored in the handle later is still
                    // picked up; it becomes "" if absent.
                    val transactionId = loadTransactionId()
                    // The callback address is rebuilt from the current company settings URL each
                    // time.
                    val redirectionUrl = String.format("https://%s/esign/post-reauth-callback-mobile", userContext.companySettings.url)
                    Single.fromCallable { getCredentials() }
                            .flatMap { eSignRepository.reAuthVerifyCreds(transactionId, redirectionUrl, it.second) }
                            .mapToResultOrError()
                            .doOnSubscribe {
                                reAuthActions.accept(LoginState.Toggle())
                            }
                }
    }

    fun createResetPasswordStream(sharableStream: Observable<AccountPasswordAction>): Observable<Result<ResetPassword>> {
        return sharableStream.subscribeIoObserveIo()
            .filter { it == AccountPasswordAction.RESET_PASSWORD }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .map { handle.get<String>("Intent:com.caltavik.USER_NAME") ?: "" }
            .switchMapSingle {
                loginRepository
                    .getResetPassword(it)
                    .mapToResultOrError()
                    .doOnSubscribe {
                        resetPasswordActions.accept(LoginState.Toggle(true))
                    }
            }
    }

    private fun loadTransactionId(): String = handle.get<String>("transactionId") ?: ""

    /**
     * Throws when either value is empty; the callers run it inside fromCallable so the error
     * reaches the subscriber.
     */
    fun getCredentials(): Pair<String, String> {
        val userName = handle.get<String>("Intent:com.caltavik.USER_NAME") ?: ""
        val password = username.get() ?: ""

        return if (userName.isNotEmpty() && password.isNotEmpty()) {
            Pair(userName, password)
        } else {
            throw ErrorCodeException(ErrorCodes.INCORRECT_EMAIL_PASSWORD)
        }
    }

    fun onPasswordTextChanged(text: CharSequence) {
        loadingState2.set(text.isNotEmpty())
    }

    fun onLoginSuccess(result: Result.Success<LoginResponse>) {
        // The sign-in is tracked with a method of type CALTAVIK, and the analytics user id is then
        // set from the response's learner id.
        val loginMethod = LoginMethod().apply {
            type = LoginType.CALTAVIK
        }
        Analytics.run {
            trackEvent(AuthEventTracker.trackSignIn(loginMethod))
        }
        Analytics.setUserId(result.data.learnerAccount.learnerId)
        // The response is tagged CALTAVIK before it is handed on in LoggedIn.
        result.data.loginType = LoginType.CALTAVIK
        loginActions.accept(LoginState.LoggedIn(result.data))
    }

    fun onReAuthSuccess(result: Result.Success<ReAuthVerifyCredsResponse>) {
        // The response is emitted before the LoggedIn state, so reAuthResultSubject's observers
        // have the data when the state changes.
        reAuthResultSubject.onNext(result)
        reAuthActions.accept(LoginState.LoggedIn())
    }

    fun resetPassword() {
        // Tracking happens before the action is sent, so every tap is tracked even when the
        // stream's throttle drops it.
        Analytics.trackEvent(AuthEventTracker.trackForgotPasswordClicked())
        actionsSubject.onNext(AccountPasswordAction.RESET_PASSWORD)
    }

    fun submitPassword() {
        actionsSubject.onNext(AccountPasswordAction.SUBMIT_PASSWORD)
    }

    fun submitReAuthPassword() {
        actionsSubject.onNext(AccountPasswordAction.RE_AUTH_SUBMIT_PASSWORD)
    }

    /**
     * Uses the "fromScreen" argument, or "" when absent; getTrackingPageData reports the same
     * value as redirected_from.
     */
    override fun getScreenName(): String = handle.get<String>("fromScreen") ?: ""

    override fun getTrackingPageName(): String {
        return "do_not_track_me"
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to getScreenName())
    }
}
