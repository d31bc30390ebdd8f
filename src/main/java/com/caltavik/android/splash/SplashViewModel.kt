/*
 * Decides, at app launch, which LoginEvent the splash screen should act on, and runs the login
 * work that follows from later user actions. getUserState pairs a root check with the resolved
 * launch deeplink, then getLoginStatus works out whether the learner is logged in and routes the
 * branch payload through loginEventForBranch and its campaign helpers; the answer is released only
 * once remote config fetch has also emitted. loginObservable and actionObservable turn values
 * pushed into the two subjects into further LoginEvents, cancelling in-flight work when a newer
 * value arrives. State shared across these paths is the saved branch payload in deeplinkUtils, the
 * login_type preference and errorSubject inherited from BaseViewModel.
 */
package com.caltavik.android.splash

import android.app.Activity
import account.UserAccountManager
import analytics3.buildReferrerEvent
import analytics3.sendEvent
import analytics3.ReferralSource
import androidx.fragment.app.FragmentActivity
import app.deeplink.branch.BranchDeeplinkHandler
import app.di.base.LearnerRepository
import app.di.viewmodel.GoogleLoginManager
import app.di.viewmodel.LogoutManager
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.UserLinkExpired
import app.remoteconfig.RemoteConfigHelper
import app.result.mapToResult
import app.reviewer.di.subscribeIoObserveIo
import app.session.AppSessionStore
import app.session.FelixSdkManager
import app.util.HtmlUtils
import app.util.LogUtils
import app.util.runIfAllNonNull
import app.util2.describe
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.beans.responses.login.LoginResponse
import com.caltavik.android.beans.responses.login.LoginType
import com.caltavik.android.beans.responses.login.VerifyResetPasswordStatus
import com.caltavik.android.core.beans.Result
import com.caltavik.android.deeplink.ResponseBranch
import com.caltavik.android.exceptions.toError
import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerClient
import deeplink.BranchDeepLinkResolver
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.zipWith
import io.reactivex.subjects.PublishSubject
import login.LoginApi
import notification.factory.DeviceRootChecker

class SplashViewModel internal constructor(
    private val deviceRootHelper: DeviceRootChecker,
    private val userContext: AppSessionStore,
    private val deeplinkUtils: BranchDeeplinkHandler,
    private val rxSharedPreferences: RxSharedPreferences,
    private val loginDataSource: LoginApi,
    private val learnerRepository: LearnerRepository,
    private val logoutHelper: LogoutManager,
    private val firebaseConfigHelper: RemoteConfigHelper,
    private val accountManagerHelper: UserAccountManager,
    private val launchIntentParser: BranchDeepLinkResolver,
    private val googleLoginHelper: GoogleLoginManager,
    private val assessmentManager: AssessmentManagerClient,
    private val felixSdkHelper: FelixSdkManager
) : BaseViewModel() {

    /**
     * Page-view tracking runs once per instance, at construction, before anything has subscribed
     * to the subjects below.
     */
    init {
        trackPageView()
    }

    /**
     * Input for actionObservable; as a PublishSubject it drops effects pushed before that
     * observable is subscribed.
     */
    val loginEventSubject: PublishSubject<SplashEffect> = PublishSubject.create()
    /**
     * Input for loginObservable, with the same drop-before-subscribe behaviour as
     * loginEventSubject.
     */
    val loginStateSubject: PublishSubject<LoginEvent> = PublishSubject.create()

    /**
     * Pairs the root flag with the branch result so getUserState can destructure both in one
     * flatMap.
     */
    private class UserStateZipper :
        BiFunction<Boolean, Result<ResponseBranch>, Pair<Boolean, Result<ResponseBranch>>> {
        override fun apply(
            t1: Boolean,
            t2: Result<ResponseBranch>
        ): Pair<Boolean, Result<ResponseBranch>> {
            return Pair(t1, t2)
        }
    }

    private fun loginEventForBranch(
        branch: ResponseBranch,
        loggedIn: Boolean
    ): Single<LoginEvent> {

        // clickedBranchLink is nullable, so comparing to true treats null as not clicked; links
        // that are neither clicked nor external ignore the payload entirely.
        if (branch.clickedBranchLink == true || branch.openExternal) {
            return if (!branch.campaign.isNullOrEmpty()) {
                when {
                    // Campaign checks come before the token check, so a reset_password or
                    // activation link carrying an access token still goes to its campaign handler.
                    branch.campaign == "reset_password" -> {
                        resetPasswordEvent(branch, loggedIn)
                    }
                    branch.campaign == "activation" -> {
                        activationEvent(branch, loggedIn)
                    }
                    !branch.accessToken.isNullOrEmpty() &&
                            !branch.domain.isNullOrEmpty() -> {
                        validateAccount(branch, loggedIn)
                    }
                    // For an unrecognised campaign without token and domain, a logged-out user
                    // fails; a logged-in user gets LoginRequested for an internal link and
                    // RetryRequested otherwise.
                    !loggedIn -> {
                        Single.just(LoginEvent.LoginFailed)
                    }
                    deeplinkUtils.isInternalCallAiLink(branch) -> {
                        Single.just(LoginEvent.LoginRequested)
                    }
                    else -> {
                        Single.just(LoginEvent.RetryRequested)
                    }
                }
            } else if (!branch.accessToken.isNullOrEmpty() && !branch.domain.isNullOrEmpty()) {
                validateAccount(branch, loggedIn)
            } else if (loggedIn) {
                if (deeplinkUtils.isInternalCallAiLink(branch)) {
                    Single.just(LoginEvent.LoginRequested)
                } else {
                    Single.just(LoginEvent.RetryRequested)
                }
            } else {
                Single.just(LoginEvent.LoginFailed)
            }
        } else {
            return loggedInOrOutEvent(loggedIn)
        }
    }

    private fun loggedInOrOutEvent(loggedIn: Boolean): Single<LoginEvent> {
        return if (loggedIn) {
            Single.just(LoginEvent.LoginRequested)
        } else {
            Single.just(LoginEvent.LoginFailed)
        }
    }


    /**
     * Only the logged-in internal-link case clears the saved payload; Idle leaves it in place, and
     * a logged-out user is signed in from the saved payload by branchLoginEvent.
     */
    private fun activationEvent(branch: ResponseBranch, loggedIn: Boolean): Single<LoginEvent> {
        return if (loggedIn) {
            if (deeplinkUtils.isInternalCallAiLink(branch)) {
                deeplinkUtils.clearBranchData()
                Single.just(LoginEvent.LoginRequested)
            } else {
                Single.just(LoginEvent.Idle)
            }
        } else {
            branchLoginEvent()
        }
    }

    /**
     * Logged-in users get DifferentBranch or BranchSelected without the saved payload being
     * touched or any network call.
     */
    private fun resetPasswordEvent(branch: ResponseBranch, loggedIn: Boolean): Single<LoginEvent> {
        return if (loggedIn) {
            if (deeplinkUtils.isInternalCallAiLink(branch)) {
                Single.just(LoginEvent.DifferentBranch)
            } else {
                Single.just(LoginEvent.BranchSelected)
            }
        } else {
            resetPasswordFlow()
        }
    }

    /**
     * Called after every event emitted by loginObservable.
     */
    private fun clearAssessments() {
        assessmentManager.sendPendingAssessment()
    }

    /**
     * Logged in means three checks in order: account state not LOGOUT, an account present in the
     * account manager, then a successful session initialization. A Result.Error or a LOGOUT state
     * gives false without consulting the account manager.
     */
    private fun isUserLoggedIn(): Single<Boolean> {
        return learnerRepository.observeLearnerAccountResult().subscribeIoObserveIo()
            .flatMap {
                when (it) {
                    is Result.Success -> {
                        if (it.data.accountState.current == "LOGOUT") {
                            Single.just(false)
                        } else {
                            accountManagerHelper.hasAccount()
                        }
                    }
                    is Result.Error -> Single.just(false)

                }
            }
            .flatMap {
                if (it) {
                    userContext.initializeSingle().map { isInitialized ->
                        LogUtils.logWithStack(
                            describe(),
                            "isUserLoggedIn $isInitialized ${userContext.learnerId}"
                        )
                        if (isInitialized) {
                            felixSdkHelper.initializeNetwork()
                        }
                        // The initialization flag becomes the answer, so an existing account whose
                        // session fails to initialize reads as logged out.
                        isInitialized
                    }

                } else {
                    Single.just(it)
                }
            }
    }

    /**
     * Stores CaltaVik as the login type when the CaltaVik login flag is set.
     */
    private fun storeLoginType() {
        if (rxSharedPreferences.getBoolean(
                "IS_CALTAVIK_LOGIN", false
            ).get()
        ) {
            // Overwrites any stored login_type; when the flag is unset the stored value is left
            // unchanged.
            rxSharedPreferences.getString("login_type", LoginType.NONE)
                .set(LoginType.CALTAVIK)
        }
    }

    /**
     * Needs a saved payload with a learning site, a verification code and a non-empty username or
     * email; if any is missing, branch data is cleared and LoginFailed is returned.
     */
    private fun resetPasswordFlow(): Single<LoginEvent> {
        return deeplinkUtils.getSavedBranchPayload()?.let {
            if (!it.learningSite.isNullOrEmpty() &&
                !it.verificationCode.isNullOrEmpty() &&
                HtmlUtils.firstNonBlank(
                    first = it.username,
                    second = it.email
                ).isNotEmpty()
            ) {
                loginDataSource.verifyResetPassword(
                    it.verificationCode!!,
                    it.learningSite!!,
                    "3.3.0"
                )
                    .flatMap { response ->
                        checkSetupRequired(it.learningSite!!).map {
                            response
                        }
                    }
                    .doOnError { _ ->
                        deeplinkUtils.clearBranchData()
                        errorSubject.accept(UnexpectedErrorNoDataIcon)
                    }
                    .mapToResult()
                    .map { response ->
                        response.getOrNull()?.let {
                            // Only this status lets the flow continue as LoginSucceeded; any other
                            // status clears the payload and is reported as UserLinkExpired, and a
                            // response that yields nothing from getOrNull becomes Unknown.
                            if (it.status ==
                                VerifyResetPasswordStatus.RESET_PASSWORD_NOT_VERIFIED
                            ) {
                                LoginEvent.LoginSucceeded
                            } else {
                                deeplinkUtils.clearBranchData()
                                errorSubject.accept(UserLinkExpired)
                                LoginEvent.Unknown
                            }
                        } ?: LoginEvent.Unknown
                    }
            } else {
                deeplinkUtils.clearBranchData()
                Single.just(LoginEvent.LoginFailed)
            }
        } ?: run {
            deeplinkUtils.clearBranchData()
            Single.just(LoginEvent.LoginFailed)
        }
    }

    private fun submitLoginResponse(loginResponse: LoginResponse) =
        loginDataSource.processLoginResponse(loginResponse)

    /**
     * Callers pass only payloads whose accessToken and domain were checked non-empty, which the
     * non-null assertions rely on.
     */
    private fun validateAccount(dataBranch: ResponseBranch, isLoggedIn: Boolean): Single<LoginEvent> =
        loginDataSource.loginWithAccessToken(
            dataBranch.accessToken!!,
            dataBranch.domain!!,
            isLoggedIn,
            "3.3.0"
        ).flatMap {
            // continueExisting true processes the response at once and asks for the normal login
            // path, whatever isLoggedIn is.
            if (it.continueExisting == true) {
                submitLoginResponse(it)
                    .map { _ ->
                        LoginEvent.LoginRequested
                    }
            } else if (isLoggedIn) {
                // A logged-in user gets AutoLogin carrying domain and response, and nothing is
                // processed here; the AutoLogin effect branch in actionObservable does that work.
                Single.just(
                    LoginEvent.AutoLogin(
                        dataBranch.domain!!,
                        it
                    )
                )

            } else {
                // Logged out: settings are fetched before the response is processed, and the
                // emitted event is the Dismissed from checkSetupRequired.
                checkSetupRequired(dataBranch.domain ?: "")
                    .flatMap { loginEvent ->
                        submitLoginResponse(it).map {
                            loginEvent
                        }
                    }
            }
        }

    /**
     * The settings payload is ignored; success always maps to Dismissed and a failed fetch errors
     * the returned Single.
     */
    private fun checkSetupRequired(domain: String): Single<LoginEvent> =
        loginDataSource.fetchCompanySettings(
            domain, true
        ).map {
            LoginEvent.Dismissed
        }

    private fun getLoginStatus(branch: ResponseBranch?): Single<LoginEvent> {
        return isUserLoggedIn().subscribeIoObserveIo()
            .flatMap { isLoggedIn ->
                if (branch == null) {
                    // A launch without a payload is recorded as a direct launch and decided on
                    // login state alone.
                    sendEvent(
                        isLoggedIn, buildReferrerEvent(
                            "mobileapp_launch",
                            ReferralSource.DIRECT
                        )
                    )
                    loggedInOrOutEvent(isLoggedIn)
                } else {
                    sendEvent(
                        isLoggedIn, buildReferrerEvent(
                            "mobileapp_launch",
                            ReferralSource.DEEP_LINK
                        )
                    )
                    // An external open by a logged-in user skips the branch rules and gives
                    // LoginRequested.
                    if (isLoggedIn && branch.openExternal) {
                        loggedInOrOutEvent(isLoggedIn)
                    } else
                        loginEventForBranch(branch, isLoggedIn)
                }
            }
            .zipWith(firebaseConfigHelper.observeFetchActivated())
            .map { (authEvent, _) ->
                // The force update version is read from remote config but not used here
                FirebaseRemoteConfig.getInstance().getLong("forceUpdateVersion")
                authEvent
            }
    }

    /**
     * Entry point for the splash screen; storeLoginType runs on each subscription, before the root
     * check and deeplink resolution start.
     */
    fun getUserState(activity: Activity): Single<LoginEvent> {
        LogUtils.logWithStack("splash", "${describe()} : getUserState")
        return deviceRootHelper.isDeviceRooted()
                    .zipWith(launchIntentParser.resolve(activity), UserStateZipper())
                    .subscribeIoObserveIo()
                .flatMap { (isUserRooted, branch) ->
                    if (isUserRooted) {
                        // A rooted device short-circuits: no login check, launch analytics or
                        // branch handling run.
                        Single.just(LoginEvent.DeviceRooted)
                    } else {
                        // A failed deeplink resolution yields null here and is treated like a
                        // direct launch.
                        getLoginStatus(branch.getOrNull())
                    }

                }
            .subscribeIoObserveIo()
            .doOnSubscribe {
                storeLoginType()
            }
    }

    /**
     * Only LoginRequested triggers session initialization and a settings fetch; every other event
     * passes straight through.
     */
    fun loginObservable(): Observable<LoginEvent> {
        return loginStateSubject
            .switchMapSingle { event ->
                if (event == LoginEvent.LoginRequested) {
                    userContext.initializeSingle().flatMap { isInitialized ->
                        LogUtils.logWithStack(
                            describe(),
                            "loginObservable $isInitialized ${userContext.learnerId}"
                        )
                        if (isInitialized) {
                            felixSdkHelper.initializeNetwork()
                        }
                        checkSetupRequired(userContext.companyUrl)
                    }
                        .onErrorReturn {
                            event
                        }
                        .map {
                            event
                        }

                } else {
                    Single.just(event)
                }
            }.doOnNext {
                clearAssessments()
            }
    }

    override fun getTrackingPageData(): Map<String, String> = mapOf()
    override fun getTrackingPageName(): String = "do_not_track_me"

    /**
     * Each effect first goes through logout and then the Google sign-in check, both results
     * ignored, before the effect-specific step; a newer effect cancels any stage still running for
     * an older one.
     */
    fun actionObservable(requireActivity: FragmentActivity): Observable<LoginEvent> {
        return loginEventSubject
            .switchMapSingle {
                logoutHelper.logout().map { _ ->
                    it
                }
            }.switchMapSingle {
                googleLoginHelper.checkSignedIn(requireActivity).map { _ ->
                    it
                }
            }
            .switchMapSingle {
                when (it) {
                    is SplashEffect.AutoLogin -> {
                        // Same order as the logged-out path of validateAccount: fetch settings,
                        // process the stored login response, emit Dismissed.
                        checkSetupRequired(it.companyUrl)
                            .flatMap { loginEvent ->
                                submitLoginResponse(it.loginResponse).map {
                                    loginEvent
                                }
                            }
                    }
                    is SplashEffect.NavigateToHome -> {
                        resetPasswordFlow()
                    }
                    is SplashEffect.ShowLoading -> {
                        branchLoginEvent()
                    }
                    else -> {
                        Single.just(LoginEvent.LoginFailed)
                    }
                }
            }
    }

    private fun branchLoginEvent(): Single<LoginEvent> {
        // Without a saved payload this returns Unknown and clears nothing, unlike
        // resetPasswordFlow, which clears and returns LoginFailed.
        val branchPayload = deeplinkUtils.getSavedBranchPayload()
            ?: return Single.just(LoginEvent.Unknown)
        // A null result from runIfAllNonNull falls through to the run block, which clears branch
        // data and returns LoginFailed.
        return runIfAllNonNull(
            branchPayload.learningSite,
            branchPayload.verificationCode,
            HtmlUtils.firstNonBlank(
                first = branchPayload.username,
                second = branchPayload.email
            )
        ) { learningSite, _, _ ->
            loginDataSource.loginWithVerificationToken(
                branchPayload.learningSite!!,
                HtmlUtils.firstNonBlank(
                    first = branchPayload.username,
                    second = branchPayload.email
                ),
                branchPayload.verificationCode!!,
                "3.3.0"
            )
                .flatMap { _ ->
                    checkSetupRequired(learningSite)
                }
                .doOnError { e ->
                    deeplinkUtils.clearBranchData()

                    // Reported before mapToResult turns the failure into Result.Error, so the
                    // chain then emits Unknown with branch data already cleared.
                    val error = e.toError()
                    errorSubject.accept(error)

                }
                .mapToResult()
                .map {
                    // Success carries the Dismissed event from checkSetupRequired, but Dismissed
                    // is emitted directly either way.
                    when (it) {
                        is Result.Success -> { // logged in

                            // On success the login type is recorded as CALTAVIK and branch data
                            // is cleared, so the link is not replayed.
                            rxSharedPreferences.getString("login_type")
                                .set(LoginType.CALTAVIK)

                            deeplinkUtils.clearBranchData()

                            LoginEvent.Dismissed

                        }
                        is Result.Error -> {
                            // No clearing here; the doOnError above has already cleared branch
                            // data for this failure.
                            LoginEvent.Unknown
                        }
                    }
                }
        } ?: run {
            deeplinkUtils.clearBranchData()
            Single.just(LoginEvent.LoginFailed)
        }
    }

}
