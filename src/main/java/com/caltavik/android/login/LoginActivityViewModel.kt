/*
 * Drives the login activity: it chooses the first screen from intent extras and the stored learner
 * account, turns screen types into navigation events, and completes a login once a response
 * arrives. Login responses enter through saveLoginResponseSubject. A response for a learner other
 * than the stored one is sent to loginResponseSubject so the screen can ask the user. Any other
 * response is processed, and its login type is fed to loginTypeSubject. That chain initializes the
 * session, creates the account, stores the type, and then either signals a branch payload or
 * navigates home. E-signature challenge responses pushed into reAuthChallengeSubject are
 * validated, and the outcome is published on esignResultSubject.
 */
package com.caltavik.android.login

import account.UserAccountManager
import app.analytics2.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import app.sync2.AppDownHandler
import login.LoginApi
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.esign.ValidateESignResponse
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.beans.responses.login.LoginMethod
import com.caltavik.android.beans.responses.login.LoginResponse
import com.caltavik.android.beans.responses.login.LoginType
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.deeplink.ResponseBranch
import com.caltavik.android.exceptions.core.toErrorResponse
import com.caltavik.android.vos.entity.ESignVo
import com.caltavik.login.R
import com.caltavik.sync.manager.SyncManager
import app.serialization.CompanySettingSerializer
import viewmodel.loginErrorConsumer
import app.error.state.toErrorState
import app.esign.data.ESignRemoteDataSource
import viewmodel.AssistedViewModelFactory
import app.coaching.review4.BaseFormBottomFragment
import com.f2prateek.rx.preferences2.RxSharedPreferences
import app.di.base.LearnerRepository
import app.di.viewmodel.LogoutManager
import app.navigation5.AppNavEvent
import app.navigation5.LoginDestination
import app.notification2.NotificationDeregistrar
import app.reviewer.di.firstAsSingle
import app.reviewer.di.ioToMain
import app.result.mapToResult
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.session.AppSessionStore
import app.session.FelixSdkManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import analytics.AuthEventTracker
import utils.DisplayNameUtils
import app.util.handleThrowable
import io.reactivex.subjects.PublishSubject

/**
 * The SavedStateHandle supplies the e-sign payload, the e-sign flag, the source screen, and the
 * display name and picture used by the password screen.
 */
class LoginActivityViewModel internal constructor(
   private val handle: SavedStateHandle,
   private val learnerDataSource: LearnerRepository,
   private val loginDataSource: LoginApi,
   private val rxSharedPreferences: RxSharedPreferences,
   private val companySettingConverter: CompanySettingSerializer,
   private val accountManagerHelper: UserAccountManager,
   private val userContext: AppSessionStore,
   private val notificationModel: NotificationDeregistrar,
   private val eSignDataSource: ESignRemoteDataSource,
   private val logoutHelper: LogoutManager,
   appDownErrorHandler: AppDownHandler,
   private var syncManager: SyncManager,
   private val felixSdkHelper: FelixSdkManager
) : BaseNavigatorViewModel() {
   /**
    * Assisted factory type for this view model; it declares no members of its own.
    */
   interface Factory : AssistedViewModelFactory<LoginActivityViewModel>

   /**
    * Set by the Initial and LoginOption screens and by setLoginPendingFlag, and cleared after a
    * different-user logout. While it is true, createAccount receives false and notification
    * deregistration is skipped.
    */
   private var isLoginPending = false

   /**
    * Carries the login type to finalize. It is fed after a login response is processed and by the
    * Setup screen, and only the first successful result reaches handleBranchOrDefault.
    */
   private val loginTypeSubject: PublishSubject<String> = PublishSubject.create()

   /**
    * Emits true after finalization when a BRANCH_PAYLOAD preference is stored, instead of
    * navigating home.
    */
   private val branchPayloadSubject: PublishSubject<Boolean> = PublishSubject.create()

   /**
    * Outcome of e-sign validation: true only when the validation response reports success, and
    * false on every failure except APP_DOWN.
    */
   private val esignResultSubject: PublishSubject<Boolean> = PublishSubject.create()

   /**
    * Challenge responses supplied by the UI; each one is validated against the saved ESignVo.
    */
   private val reAuthChallengeSubject: PublishSubject<String> = PublishSubject.create()
   /**
    * Entry point for login responses, from setLoginResponse and after a different-user logout.
    */
   private val saveLoginResponseSubject: PublishSubject<LoginResponse> = PublishSubject.create()

   /**
    * Receives responses for a learner other than the stored one; they are not processed here.
    */
   private val loginResponseSubject: PublishSubject<LoginResponse> = PublishSubject.create()

   /**
    * Every subscription is created here, so each subject already has its subscriber before any
    * public method can emit into it; all are added to disposables.
    */
   init {

      // Example: stored learner "a" and a response for "b" gives the pair (response, true). If no
      // account is stored, the id is blank and the flag is false, so the response is processed.
      saveLoginResponseSubject
         .subscribeIoObserveIo()
         .map { newLoginResponse: LoginResponse ->
            val learnerId = learnerDataSource.getLearnerAccount()?.learnerId ?: ""
            // A response for another learner than the one already signed in
            newLoginResponse to (!learnerId.isBlank() && newLoginResponse.learnerAccount.learnerId != learnerId)
         }
         .flatMapSingle { m ->
            val loginResponse = m.first
            // Different learner: the response is only handed on, and nothing is stored.
            if(m.second) {
               loginResponseSubject.onNext(loginResponse)
               Single.just(loginResponse)
            } else {
               // The login type is emitted only after processLoginResponse succeeds, so
               // finalization never starts for a response that failed to process.
               loginDataSource.processLoginResponse(loginResponse)
                  .doOnSuccess {
                     loginTypeSubject
                        .onNext(loginResponse.loginType)
                  }
            }
         }
         .subscribe(
            {},
            ::handleThrowable
         )
         .addTo(disposables)

      // Each step passes the login type along. The order is: session init, network init, account
      // creation, saving the type, then deregistering notifications.
      loginTypeSubject
         .flatMapMaybe { emittedType ->
            Single.just(emittedType)
               .ioToMain()
               .flatMap { loginType ->
                  userContext.initializeSingle().map {
                     // Runs only after initializeSingle succeeds.
                     felixSdkHelper.initializeNetwork()
                     loginType
                  }
               }
               .flatMap { loginType ->
                  accountManagerHelper.createAccount(
                     !isLoginPending(),
                     DisplayNameUtils.resolveUsername(
                        username = userContext.account.username,
                        email = userContext.account.email
                     )
                  )
                     .map {
                        // The account result is dropped. Only the login type continues to
                        // saveLoginType, and the flag passed above is the inverse of
                        // isLoginPending at the moment this step runs.
                        loginType
                     }


               }
               .doOnSuccess { loginType -> saveLoginType(loginType) }
               .flatMap { loginType ->
                  if (!isLoginPending()) {
                     // Only for a fresh login; a pending re-login passes the type straight
                     // through.
                     notificationModel.deregisterNotifications().map {
                        loginType
                     }
                  } else
                     Single.just(loginType)
               }
               .doOnError { error ->
                  Timber.e(error)
                  // The error is reported here, and onErrorComplete then ends only this inner
                  // attempt, so loginTypeSubject can still deliver a later type.
                  loginErrorConsumer().accept(error)
               }
               .toMaybe()
               .onErrorComplete()
         }
         .firstAsSingle()
         .subscribe({ handleBranchOrDefault() }, { error -> Timber.e(error) })
         .addTo(disposables)

      // Turns each validation Result into an emission on the e-sign subject.
      getValidateESignObservable()
         .subscribe(
            {

               when (it) {
                  is Result.Success -> getEsignSuccessSubject().onNext(it.data.validationResponse.isSuccessful)
                  is Result.Error -> {
                     // APP_DOWN errors emit nothing here and reach no error consumer. The
                     // maintenance navigation set up below comes from appDownErrorHandler.
                     if (it.throwable.toErrorResponse().errorCode != ErrorCodes.APP_DOWN) {
                        loginErrorConsumer().accept(it.throwable)
                        getEsignSuccessSubject().onNext(false)
                     }
                  }
                  else -> Unit
               }
            },
            {

               // A stream-level error, such as a missing ESignVo, also reports false, and it ends
               // this subscription.
               loginErrorConsumer().accept(it)
               getEsignSuccessSubject().onNext(false)
            }
         ).addTo(disposables)

      val disposable = appDownErrorHandler.observeAppDown()
         .subscribeIoObserveMain()
         .subscribe({
            // Any app-down signal sends the user to the scheduled maintenance screen.
            navigationEvents.accept(AppNavEvent.ScheduledMaintenance())
         }, ::handleThrowable)

      disposable.addTo(disposables)
   }

   /**
    * The same subject the init block writes to, so callers can also push results into it.
    */
   fun getEsignSuccessSubject(): PublishSubject<Boolean> = esignResultSubject

   /**
    * Runs once finalization succeeds. Sync state is cleared first, then a stored branch payload
    * takes precedence over home navigation.
    */
   private fun handleBranchOrDefault() {
      clearSyncData()
      // isSet is true when the preference holds a stored value.
      if (rxSharedPreferences.getString("BRANCH_PAYLOAD")
            .isSet
      ) branchPayloadSubject.onNext(true)
      else {
         navigationEvents.accept(
            LoginDestination.HomeDestination(
               getTrackingPageName()
            )
         )
      }


   }

   /**
    * switchMapSingle drops an in-flight validation when a newer challenge arrives. mapToResult
    * wraps each outcome in a Result for the init subscriber.
    */
   private fun getValidateESignObservable(): Observable<Result<ValidateESignResponse>> {
      return reAuthChallengeSubject
         .subscribeIoObserveMain()
         .switchMapSingle {
            validateEsign(it)
               .mapToResult()
         }
   }

   /**
    * Used for the Initial screen; the stored type decides which sign-in screen to show.
    */
   private fun routeByLoginType() {

      // Any stored type other than CALTAVIK or SAML, including NONE, falls back to the default
      // login options screen.
      when (rxSharedPreferences.getString("login_type", LoginType.NONE)
         .get()
      ) {


         LoginType.NONE -> navigateToDefaultLogin()

         LoginType.CALTAVIK -> navigateToAccountPasswordLogin()

         LoginType.SAML -> navigateToSamlLogin()

         else -> navigateToDefaultLogin()
      }
   }

   /**
    * Persists the type, notifies the session store, then tracks the sign-in and sets the analytics
    * user id.
    */
   private fun saveLoginType(loginType: String) {
      val method = LoginMethod()
      rxSharedPreferences.getString("login_type", LoginType.NONE)
         .set(loginType)


      userContext.onLoginTypeChanged()
      // The type is set on LoginMethod here because only the tracker call below reads it.
      method.type = loginType

      Analytics.track(AuthEventTracker.trackSignIn(method))
      Analytics.setUserId(userContext.getLearnerId())
   }

   /**
    * A re-login showing the resolved username and company URL. The name and picture come from
    * saved state and default to empty.
    */
   private fun navigateToAccountPasswordLogin() {
      navigationEvents.accept(
         LoginDestination.AccountPasswordDestination(
            username = DisplayNameUtils.resolveUsername(
               username = userContext.account.username,
               email = userContext.account.email
            ),
            learningSite = userContext.companyUrl,
            name = handle.get<String>("com.caltavik:ARGS:LoginOptionsFragment:USER_DISPLAY_NAME") ?: "",
            profilePic = handle.get<String>("com.caltavik:ARGS:LoginOptionsFragment:USER_PIC") ?: "",
            reLogin = true
         )
      )
   }

   /**
    * Options screen for a re-login with the resolved username and company URL.
    */
   private fun navigateToDefaultLogin() {
      navigationEvents.accept(
         LoginDestination.LoginOptionDestination(
            username = DisplayNameUtils.resolveUsername(
               username = userContext.account.username,
               email = userContext.account.email
            ),
            learningSite = userContext.companyUrl,
            reLogin = true
         )
      )
   }

   /**
    * SAML web login, marked as a re-login.
    */
   private fun navigateToSamlLogin() {
      navigationEvents.accept(
         LoginDestination.WebLoginDestination(
            loginType = LoginType.SAML,
            reLogin = true
         )
      )
   }

   /**
    * Empties the pending sync queue before the reset below.
    */
   private fun clearSyncData() {
      syncManager.clearSyncQueue()
      // The new learner's daily sync starts over (its first run now).
      syncManager.resetSync()
   }

   /**
    * Requires an ESignVo in saved state. Without one, !! throws inside switchMapSingle's mapper,
    * and the error reaches the init subscriber's error branch, which emits false.
    */
   private fun validateEsign(challengeResponse: String): Single<ValidateESignResponse> {
      return eSignDataSource.validateESign(challengeResponse, getESignVo()!!)
   }

   /**
    * A "LOGOUT" state or a non-e-sign login gives LearningSite with the stored company URL. The
    * URL falls back to a CompanySetting built from two empty strings when none is stored. Only an
    * active account during e-sign login gives Initial.
    */
   private fun mapLearnerAccountToScreen(loginAccountResult: Result.Success<LearnerAccount>): ScreenType {

      return if (loginAccountResult.data.accountState.current == "LOGOUT" || !isLoginForESign()) {

         ScreenType.LearningSite(
            rxSharedPreferences.getObject(
               "Pref:com.caltavik.COMPANY_SETTINGS",
               CompanySetting("", ""),
               companySettingConverter
            ).get().url

         )

      } else {
         ScreenType.Initial
      }
   }

   /**
    * Errors loading the learner account lead to the same screen as the default case.
    */
   private fun getErrorScreen(): ScreenType {
      return getDefaultScreen()
   }

   /**
    * Each outcome is tracked with the ESignVo, the stored login type and the result, so an ESignVo
    * must be present.
    */
   fun getSuccessfulOrFailObservable(): Observable<Boolean> =
      esignResultSubject.observeOnMain().doOnNext {
         AuthEventTracker.trackESignature(
            getESignVo()!!,
            rxSharedPreferences.getString("login_type", LoginType.NONE).get() as String,
            it
         )
      }

   /**
    * Shows a toast naming the module, then returns to the previous activity. Success returns
    * RESULT_OK and failure returns 1010.
    */
   fun showEsignResult(context: Context, isSuccess: Boolean) {
      if (isSuccess) {
         val toastMessage = String.format(
            context.resources.getString(R.string.esign_completed),
            getESignVo()?.moduleName
         )
         Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show()
         navigationEvents.accept(LoginDestination.BackToPreviousActivityDestination(Activity.RESULT_OK))
      } else {
         val toastMessage = String.format(
            context.resources.getString(R.string.esign_failed),
            getESignVo()?.moduleName
         )
         Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show()
         navigationEvents.accept(LoginDestination.BackToPreviousActivityDestination(1010))
      }

   }

   fun getBranchPayloadSubject(): PublishSubject<Boolean> = branchPayloadSubject
   fun getLoginResponseSubject(): PublishSubject<LoginResponse> = loginResponseSubject
   fun getReAuthChallengeSubject(): PublishSubject<String> = reAuthChallengeSubject

   /**
    * Null when the activity was not started with an eSignVo.
    */
   fun getESignVo(): ESignVo? = handle.get<ESignVo>("eSignVo")

   /**
    * Priority order: the setup flag, then reset-password together with a branch response, then the
    * stored learner account.
    */
   fun getLoginScreenType(intent: Intent?): Single<ScreenType> {


      val isLDCanceledFromClient =
         intent?.getBooleanExtra("com.caltavik:ARGS:LoginActivity:OPEN_SET_UP_PAGE", false) ?: false


      val isResetPassword =
         intent?.getBooleanExtra("com.caltavik:ARGS:LoginActivity:RESET_PASSWORD_PAGE", false) ?: false

      val branchResponse: ResponseBranch? =
         if (intent != null && intent.hasExtra("Intent:com.caltavik.BRANCH_RESPONSE")) {
            intent.getParcelableExtra("Intent:com.caltavik.BRANCH_RESPONSE")
         } else {
            null
         }

      // A reset-password flag without a branch response falls through to the learner-account
      // lookup.
      return if (isLDCanceledFromClient) {

         Single.just(ScreenType.Setup)

      } else if (isResetPassword && branchResponse != null) {
         Single.just(ScreenType.ResetPassword(branchResponse))
      } else {
         // Result.Error and any other result both map to LearningSite with no site.
         learnerDataSource.observeLearnerAccountResult()
            .map {
               when (it) {
                  is Result.Success -> mapLearnerAccountToScreen(it)
                  is Result.Error -> getErrorScreen()
                  else -> getDefaultScreen()
               }
            }

      }
   }

   private fun getDefaultScreen(): ScreenType {
      return ScreenType.LearningSite()
   }

   /**
    * Only SECOND_BUTTON_CLICKED logs out and re-submits the response. Every other event is
    * returned unchanged.
    */
   fun handleDifferentUserBranch(
      event: BaseFormBottomFragment.ButtonEvent,
      loginResponse: LoginResponse
   ): Single<BaseFormBottomFragment.ButtonEvent> {

      return Single.just(true)
         .subscribeIoObserveIo()
         .flatMap {
            if (event == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED) {
               // Read before logoutHelper.logout() and saved again in doOnSuccess, so the company
               // settings present before logout are written back afterwards.
               val settings = userContext.fetchCompanySettings()


               logoutHelper.logout()
                  .doOnSuccess {
                     isLoginPending = false
                     userContext.saveCompanySettings(settings)

                     // Re-enters the save pipeline, whose learner check now runs against the
                     // account state after logout.
                     saveLoginResponseSubject.onNext(loginResponse)

                  }
                  .map { event }
            } else {
               Single.just(event)
            }

         }
   }

   /**
    * Starts the pipeline for a new login response.
    */
   fun setLoginResponse(loginResponse: LoginResponse) =
      saveLoginResponseSubject.onNext(loginResponse)

   /**
    * Example: a URI with ?token=abc opens SsoVerification with "abc". The error and token
    * parameters are handled independently, so both can act.
    */
   fun handleDeepLinkIntent(intent: Intent?) {
      val uri: Uri? = intent?.data

      val verificationCode = uri?.getQueryParameter("token")

      val errorMessage = uri?.getQueryParameter("error")

      if (errorMessage != null) {
         errorSubject.accept(errorMessage.toErrorState())
      }

      if (verificationCode != null) {
         handleScreenType(ScreenType.VerificationCode(verificationCode))
      }
   }

   /**
    * Maps each screen type to a navigation event or a pipeline step; null does nothing.
    */
   fun handleScreenType(screenType: ScreenType?) {

      when (screenType) {

         is ScreenType.Initial -> {

            // Set before routing, so later account creation and deregistration treat this as a
            // re-login.
            isLoginPending = true
            routeByLoginType()
         }

         is ScreenType.Setup -> {

            // Re-runs finalization with the stored type, which is NONE if none was saved.
            val loginType =
               rxSharedPreferences.getString("login_type", LoginType.NONE)
                  .get() as String

            loginTypeSubject
               .onNext(
                  loginType
               )
         }

         is ScreenType.ResetPassword -> {
            navigationEvents.accept(
               LoginDestination.CreatePasswordDestination(
                  username = DisplayNameUtils.resolveUsername(
                     username = screenType.branchResponse.username,
                     email = screenType.branchResponse.email
                  ),
                  branchResponse = screenType.branchResponse
               )
            )
         }

         is ScreenType.VerificationCode -> {
            navigationEvents.accept(
               LoginDestination.SsoVerificationDestination(
                  verificationCode = screenType.verificationCode
               )
            )
         }


         is ScreenType.LoginOption -> {
            // The screen's reLogin value becomes the pending flag.
            isLoginPending = screenType.reLogin
            navigationEvents.accept(
               LoginDestination.LoginOptionDestination(
                  username = screenType.username ?: "",
                  learningSite = screenType.learningSite,
                  reLogin = screenType.reLogin
               )

            )
         }

         is ScreenType.LearningSite -> {
            navigationEvents.accept(
               LoginDestination.LoginLearningSiteDestination(
                  learningSite = screenType.learningSite ?: ""
               )
            )
         }

         null -> Unit
      }
   }

   /**
    * Defaults to false when the flag is absent from saved state.
    */
   fun isLoginForESign(): Boolean {
      return handle.get<Boolean>("isLoginForESign") ?: false
   }

   override fun getFromScreen(): String {
      return handle.get<String>("fromScreen") ?: ""
   }

   /**
    * Records the source screen, which is empty when unknown.
    */
   override fun getTrackingPageData(): Map<String, String> {
      return mapOf("redirected_from" to getFromScreen())
   }

   override fun getTrackingPageName(): String = "do_not_track_me"

   fun isLoginPending() = isLoginPending

   /**
    * Lets the screen set the flag read by the finalization chain.
    */
   fun setLoginPendingFlag(flag: Boolean) {
      isLoginPending = flag
   }

}
