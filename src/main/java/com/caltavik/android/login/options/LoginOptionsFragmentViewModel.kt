/*
 * Drives a login-options screen: it seeds view data from saved-state arguments or the current
 * session, then keeps stateResult updated from the company setting stream and from option lookups
 * for the entered text. A request pushed into googleLoginSubject is validated, fetched through
 * loginRepository and turned into navigation or an error state. Google sign-in and method clicks
 * produce results on subjects or navigation events. All screen state lives in stateResult, and
 * every update after init unwraps its current value, so init has to seed it first.
 */
package com.caltavik.android.login.options

import android.content.Intent
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.di.viewmodel.GoogleLoginManager
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.LoginMethod
import com.caltavik.android.beans.responses.login.LoginOptionsResp
import com.caltavik.android.beans.responses.login.LoginResponse
import com.caltavik.android.beans.responses.login.LoginType
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.beans.UserState
import com.caltavik.android.exceptions.core.toErrorResponse
import com.caltavik.android.exceptions.login.toLoginError
import com.caltavik.login.R
import viewmodel2.AssistedFactory
import errorhandling.handleStreamError
import app.error.state.AccountDeactivated
import app.error.state.ErrorMessage
import app.error.state.RawStringError
import app.error.state.StringError
import app.error.state.UserNotRegistered2
import app.error.state.UsernameWithSpaces
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import login.LoginApi
import app.navigation5.LoginDestination
import app.login.LoginOptionViewData
import result.ViewState
import app.result.mapToResult
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.session.AppSessionStore
import app.util2.ResourceProvider

class LoginOptionsFragmentViewModel(
    private val handle: SavedStateHandle,
    private val googleLoginHelper: GoogleLoginManager,
    private val loginRepository: LoginApi,
    private val resourceHelper: ResourceProvider,
    private val userContext: AppSessionStore,
) : BaseNavigatorViewModel() {

    /**
     * Holds the view data every later update copies or unwraps; it is set in init before any
     * subscription can read it.
     */
    val stateResult = MutableLiveData<ViewState<Boolean, LoginOptionViewData, ErrorMessage>>()

    val siteUrl: ObservableField<String> = ObservableField("")
    val hasText: ObservableField<Boolean> = ObservableField()

    val googleLoginSubject: PublishSubject<Boolean> = PublishSubject.create()
    val textChangesSubject: PublishSubject<Boolean> = PublishSubject.create()
    val loginTypeSubject: PublishSubject<String> = PublishSubject.create()
    val loginResultSubject: PublishSubject<Result<LoginResponse>> = PublishSubject.create()
    val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()

    init {
        trackPageView()

        val userName = resolveUserName()
        val learningSite = handle.get<String>("com.caltavik:ARGS:LearningFragment:LEARNING_SITE_URL").orEmpty()

        val loginOptionViewData = LoginOptionViewData(
            username = userName,
            logoImageUrl = "",
            learningSite = learningSite,
        )

        stateResult.value = ViewState.Loading(false, loginOptionViewData)

        // A known username pre-fills the input and marks it as non-empty, so the lookup can run
        // without typing.
        loginOptionViewData.username.let {
            if (it.isNotEmpty()) {
                siteUrl.set(it)
                hasText.set(true)
            }
        }

        // Runs after stateResult is seeded, since both subscriptions unwrap stateResult.value with
        // !!.
        initializeLoginOptions()
    }

    private fun isLoginExternally(): Boolean {
        // A missing loginExternally flag counts as false, so method clicks then navigate to web
        // login.
        return loginRepository.getCompanySetting().loginExternally ?: false
    }

    private fun fetchLoginOptions(url: String): Single<Result<LoginOptionsResp>> {
        // The Single is wrapped as a Result so the subscriber can branch on Success or Error
        // instead of failing the stream.
        return loginRepository.getLoginOptions(url)
            .subscribeIoObserveMain()
            .mapToResult()
    }
    private fun handleRestrictedRegistration(it: ErrorMessage) {
        // Only an explicit true shows the error; false or null sends the user to create a
        // password.
        if (loginRepository.getCompanySetting().isRestrictedReg == true) {
            stateResult.setValue(ViewState.Error(stateResult.value!!.unwrap(), it))
        } else {
            openSiteLogin()
        }
    }

    private fun resolveUserName(): String {
        // The saved-state argument wins; the session username is used only when the argument is
        // missing or empty and the session is ready, otherwise the result is "".
        return if ((handle.get<String>("Intent:com.caltavik.USER_NAME") ?: "").isNotEmpty()) {
            handle.get<String>("Intent:com.caltavik.USER_NAME") ?: ""
        } else if (userContext.isSessionReady) {
            userContext.account.username ?: ""
        } else {
            ""
        }
    }

    private fun openSiteLogin() {
        stateResult.setValue(
            ViewState.Success(false, stateResult.value!!.unwrap()),
        )
        // The username passed on is the current input text, which may differ from the seeded
        // username if the user edited it.
        navigationEvents.accept(
            LoginDestination.CreatePasswordDestination(
                username = siteUrl.get() ?: "",
                branchResponse = null,
            ),
        )
    }

    private fun initializeLoginOptions() {
        // Each company setting emission replaces logo and login methods in the view data; null
        // values become "" and an empty list.
        loginRepository
            .observeCompanySetting()
            .subscribeIoObserveMain()
            .subscribe {
                // This runs on the main thread, so the value is set directly. copy keeps the
                // username and learning site from the seeded view data.
                stateResult.setValue(
                    ViewState.Success(
                        false,
                        stateResult.value!!.unwrap<LoginOptionViewData>()
                            .copy(
                                logoImageUrl = it.logo ?: "",
                                loginMethods = it.loginMethods ?: listOf(),
                            ),
                    ),
                )
            }.addTo(disposables)

        // Each lookup result either navigates to the password screen or is mapped to a login error
        // and routed through handleError.
        buildLoginOptionsStream()
            .subscribe(
                {
                    when (it) {
                        is Result.Success -> {
                            stateResult.setValue(ViewState.Success(false, stateResult.value!!.unwrap()))
                            // The learning site here comes from the SITE_URL argument, a different
                            // key from the one read in init; name and picture come from the lookup
                            // response, with a null picture sent as "".
                            navigationEvents.accept(
                                LoginDestination.AccountPasswordDestination(
                                    username = siteUrl.get() ?: "",
                                    learningSite = handle.get<String>("Intent:com.caltavik.SITE_URL").orEmpty(),
                                    name = it.data.name,
                                    profilePic = it.data.pic ?: "",
                                ),
                            )
                        }

                        else -> {
                            val errorMessage = (it as Result.Error<LoginOptionsResp>).throwable.toErrorResponse().toLoginError()
                            handleError(errorMessage)
                        }
                    }
                },
                {
                    // Errors that escape the Result wrapping end the subscription and are passed
                    // to handleStreamError.
                    handleStreamError(this)
                },
            ).addTo(disposables)
    }

    /**
     * Validates the entered text on every request from the google login subject and loads the
     * login options for it.
     * */
    private fun buildLoginOptionsStream(): Observable<Result<LoginOptionsResp>> {
        return googleLoginSubject
            .filter {
                // Trimming first means only inner spaces are rejected: " ab cd " trims to "ab cd"
                // and fails the space check, while " abcde " passes as "abcde".
                val sUrl = siteUrl.get()?.trim().orEmpty()
                when {
                    sUrl.contains(" ") -> {
                        errorSubject.accept(UsernameWithSpaces)
                        false
                    }

                    // Bounds are inclusive: "abcd" (4) fails here, 5 to 75 characters pass, and 76
                    // fails the next check.
                    sUrl.length < MIN_CHARS -> {
                        errorSubject.accept(StringError(resourceHelper.getFormattedString(R.string.minimum_characters_required, MIN_CHARS)))
                        false
                    }

                    sUrl.length > MAX_CHARS -> {
                        errorSubject.accept(
                            RawStringError(
                                resourceHelper.getFormattedString(
                                    R.string.reached_maximum_character_limit,
                                    MAX_CHARS,
                                ),
                            ),
                        )
                        false
                    }

                    else -> {
                        // Rejected requests stop here after emitting on errorSubject, so no
                        // loading state starts for them.
                        true
                    }
                }
            }
            .doOnNext {
                // Start loading
                loadingSubject.onNext(true)
            }
            .switchMapSingle {
                // The text is read again here; switchMapSingle drops the result of an earlier
                // lookup still in flight, so only the latest request produces navigation.
                fetchLoginOptions(siteUrl.get()?.trim().orEmpty())
            }.doOnNext {
                // Stop loading
                loadingSubject.onNext(false)
            }
    }


    fun signOutGoogle(activity: FragmentActivity) {
        googleLoginHelper.prepareActivity(activity)
    }

    fun onTextChanged(text: CharSequence) {
        // Every edit emits false, whatever the text is; hasText only tracks whether the field is
        // empty.
        textChangesSubject.onNext(false)
        if (text.isNotEmpty()) {
            hasText.set(true)
        } else {
            hasText.set(false)
        }
    }

    private fun onGoogleLogin(fragment: Fragment) {
        // The client id is read from the fragment's resources on each call and sent with the
        // token.
        val webClientId = fragment.getString(com.caltavik.core.ui.R.string.web_client_id)
        googleLoginHelper
            .checkSignedIn(fragment.requireActivity())
            .flatMapObservable {
                googleLoginHelper.signIn(fragment)
            }
            .switchMapSingle {
                loginRepository.loginWithClientToken(it, webClientId, "3.3.0")
            }.mapToResult()
            .subscribeIoObserveMain()
            .subscribe {
                // The result is not handled here; it is handed to whoever observes
                // loginResultSubject.
                loginResultSubject.onNext(it)
            }.addTo(disposables)
    }

    /** The options are on screen: the loading state ends. */
    fun onLoginOptionsRendered() {
        loadingSubject.onNext(false)
    }

    fun requestGoogleLogin() {
        // This starts the validate-and-fetch chain built in buildLoginOptionsStream, not Google
        // sign-in.
        googleLoginSubject.onNext(true)
    }

    private fun handleLoginMethod(it: LoginMethod) {
        val loginType =
            when (it.isOkta) {
                // An Okta method is always treated as SAML whatever its type; a null type leads to
                // no action.
                true -> LoginType.SAML
                else -> it.type
            }
        loginType?.let { type ->
            if (isLoginExternally()) {
                // External login leaves handling of the type to the observer of loginTypeSubject
                // instead of navigating.
                loginTypeSubject.onNext(type)
            } else {
                navigationEvents.accept(
                    LoginDestination.WebLoginDestination(
                        loginType = type,
                    ),
                )
            }
        }
    }

    fun getErrorMessage(error: ErrorMessage): String {
        return when (error) {
            is StringError -> error.errorString
            is RawStringError -> error.errorString
            else -> error.resolveTitle(resourceHelper.context)
        }
    }

    fun handleError(error: ErrorMessage) {
        // Branch order matters: an unregistered user and a deactivated user still in ADDED state
        // both lead to password creation, and any other deactivated state shows as an error.
        when {
            /**
             * Check if restricted registration then show not registered error else show register state and open create password
             */
            error is UserNotRegistered2 -> {
                handleRestrictedRegistration(error)
            }
            /**
             * Check if user status is added and open create password screen in case of deactivated user
             */
            error is AccountDeactivated && (error.userState == UserState.ADDED) -> {
                openSiteLogin()
            }
            else -> stateResult.setValue(ViewState.Error(stateResult.value!!.unwrap(), error))
        }
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent,
    ) {
        // Activity results are forwarded so the Google helper can complete a sign-in it started.
        googleLoginHelper.onActivityResult(requestCode, resultCode, data)
    }

    fun onLoginMethodClicked(
        fragment: Fragment,
        loginMethod: LoginMethod,
    ) {
        // Google is handled in this ViewModel; every other type goes through handleLoginMethod.
        if (loginMethod.type == LoginType.GOOGLE) {
            onGoogleLogin(fragment)
        } else {
            handleLoginMethod(loginMethod)
        }
    }

    override fun getFromScreen(): String {
            // Returns "" when no fromScreen argument was saved.
            val from = handle.get<String>("fromScreen").orEmpty()
            return from
        }

    override fun getTrackingPageName(): String = "do_not_track_me"

    override fun getTrackingPageData(): Map<String, String> {
        // Tracking data records the screen the user came from, "" if unknown.
        return mapOf("redirected_from" to getFromScreen())
    }

    companion object {
        /**
         * Inclusive limits on the trimmed input length checked in buildLoginOptionsStream.
         */
        const val MIN_CHARS = 5
        const val MAX_CHARS = 75
    }

    interface Factory : AssistedFactory<LoginOptionsFragmentViewModel>
}
