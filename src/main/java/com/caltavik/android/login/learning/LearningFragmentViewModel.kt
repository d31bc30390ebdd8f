/*
 * Drives a login screen where the user reaches a learning site either by typing the site address
 * or by giving an email whose domain is looked up. All UI state lives in one LearningViewData held
 * by viewLiveData, and every step replaces it with a copy. Text arrives through two
 * BehaviorSubjects, and clicks arrive through submitSubject. Two pipelines listen on that subject,
 * and the userSubmitQuery status decides which one acts. Both fetch the company settings, point
 * the image loader at the settings URL, and end in handleCompanySettingResult, which shows the
 * dialog and navigates on success or reports the error.
 */
package com.caltavik.android.login.learning

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api.ImageLoader
import app.error.state.CompanyUrlInvalid
import app.error.state.CompanyUrlInvalidCloud
import app.error.state.ErrorMessage
import app.error.state.InvalidCompanyUrl
import app.navigation5.LoginDestination
import app.result.mapToResult
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.throttleFirstMillis
import app.serialization.CompanySettingSerializer
import app.session.HelpConfig
import app.util.handleThrowable
import app.util.isNotNullOrEmpty
import app.util.matchesPattern
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.beans.responses.login.DomainName
import com.caltavik.android.beans.responses.login.SiteSuggestions
import com.caltavik.android.core.beans.Result
import com.caltavik.android.exceptions.ValidationException
import error.reporting.reportThrowable
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import logging.logError
import login.LoginApi
import viewmodel2.AssistedFactory
import viewmodel.loginErrorConsumer
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException

class LearningFragmentViewModel(
    private val handle: SavedStateHandle,
    private val loginRepository: LoginApi,
    rxSharedPreferences: RxSharedPreferences,
    private val whiteLabelConfigProvider: HelpConfig,
    private val glideImageLoader: ImageLoader,
    private val companySettingConverter: CompanySettingSerializer

) : BaseNavigatorViewModel() {

    /**
     * The same name is passed as the page name to every reportThrowable call below.
     */
    override fun getTrackingPageName(): String = "do_not_track_me"

    /**
     * Despite its name, emitEmailValidation checks the trimmed learning site query against this
     * pattern, not an email address.
     */
    private val emailPattern: String = "[A-Za-z0-9/._-]+.[A-Za-z]+"

    /**
     * A BehaviorSubject keeps the latest email text, so the domain lookup and the navigation step
     * can read .value long after it was typed.
     */
    val emailQuerySubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Holds the current learning site text, and other code reads it through .value. The init
     * block, the domain lookup and onEnterLearningSiteClick all write to it, and each write also
     * feeds the suggestions pipeline.
     */
    val learningSiteCurrentQueryValue: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * A PublishSubject does not replay, so only clicks made after the init subscriptions reach the
     * two submit pipelines.
     */
    val submitSubject: PublishSubject<Boolean> = PublishSubject.create()

    val viewLiveData = MutableLiveData<LearningViewData>()

    /**
     * Shared by the suggestions subscription in init.
     */
    private val suggestionsConsumer = Consumer<Result<SiteSuggestions>> {
        handleSiteSuggestions(it)
    }

    /**
     * Shared by both submit pipelines, so a typed site and a looked-up domain finish in the same
     * handler.
     */
    private val companySettingConsumer = Consumer<Result<CompanySetting>> {
        handleCompanySettingResult(it)
    }

    init {

        // If a branch URL was stored, it seeds the learning site query and the go button starts
        // visible.
        val showGoButtonInitial = rxSharedPreferences.getString("BRANCH_LEARNING_SITE_URL").isSet.let {
            if (it) {
                learningSiteCurrentQueryValue.onNext(rxSharedPreferences.getString("BRANCH_LEARNING_SITE_URL").get())
                true
            }
            else
                false
        }
        // The default CompanySetting has an empty url, so when nothing is stored the blank check
        // below falls back to the branch result.
        val urlInitial = rxSharedPreferences.getObject("Pref:com.caltavik.COMPANY_SETTINGS", CompanySetting("", ""), companySettingConverter).get().url
        // A stored company URL pre-fills the learning site and always shows the go button
        val showGoButton = if (!urlInitial.isBlank()) {
            // This write comes after the branch URL write above, so the BehaviorSubject ends up
            // holding the company URL.
            learningSiteCurrentQueryValue.onNext(urlInitial)
            true
        } else {
            showGoButtonInitial
        }

        // The state must exist before the subscriptions below, because their filters and copies
        // read viewLiveData.value.
        viewLiveData.value = LearningViewData(showGoButton = ObservableBoolean(showGoButton),siteSuggestionsList = ObservableArrayList())

        observeLearningSiteQueryChanges()
            .subscribeIoObserveMain()
            .subscribe(suggestionsConsumer, loginErrorConsumer())
            .addTo(disposables)


        // Both this pipeline and subscribeDomainLookup receive every submit, and the
        // userSubmitQuery filters let only one of them continue.
        observeLearningSiteSubmit()
            .subscribeIoObserveMain()
            .subscribe(companySettingConsumer, loginErrorConsumer()).addTo(disposables)

        subscribeDomainLookup()

        subscribeEmailQueryChanges()

    }

    /**
     * The state changes only if some state is set, which init always ensures.
     */
    fun hideDialog() {

        viewLiveData.value?.let {
            viewLiveData.value = it.copy( openPopup = LearningViewData.PopupState.HIDE_DIALOG)
        }

    }
    /**
     * Shows the go button once the email text has been non-empty for 500 ms while the site is
     * unknown. It never hides the button again.
     */
    private fun subscribeEmailQueryChanges() {
        emailQuerySubject
            .debounce(500L,TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .filter{ viewLiveData.value?.userSubmitQuery == LearningViewData.LearningSiteStatus.LEARNING_SITE_UNKNOWN}
            .subscribe{
                if (it.isNotNullOrEmpty()) {
                    viewLiveData.value?.let {
                        viewLiveData.value = it.copy(showGoButton = ObservableBoolean(true))
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * Email path of a submit: the pipeline looks up the domain for the typed email, then loads the
     * company settings for the site that comes back.
     */
    private fun subscribeDomainLookup() {
        submitSubject
            .throttleFirstMillis()
            .filter { viewLiveData.value?.userSubmitQuery == LearningViewData.LearningSiteStatus.LEARNING_SITE_UNKNOWN }
            .doOnNext {
                // The button is hidden and the bottom sheet shown before the email null check, so
                // an empty email still changes the UI here.
                viewLiveData.value?.let {
                    viewLiveData.value = it.copy(
                        showGoButton = ObservableBoolean(false),
                        lsBottomSheetState = true
                    )
                }
            }
            .filter { emailQuerySubject.value != null }
            .flatMapSingle { lookupDomainByEmail(emailQuerySubject.value.toString()) }
            .doOnNext { response->
                response.foldError { error ->
                    viewLiveData.value?.let {
                        // A failed lookup restores the button, stops the progress and closes the
                        // sheet. It also reports the error. The item then fails the isSuccess
                        // filter, so no settings are fetched.
                        val newState = it.copy(
                            showGoButton = ObservableBoolean(true),
                            showSuggestionProgress = ObservableBoolean(false),
                            lsBottomSheetState = false
                        )
                        viewLiveData.value = newState
                    }

                    loginErrorConsumer().accept(error)
                    error.reportThrowable(
                        getTrackingPageName(),
                        ErrorVisibility.USER_FACING,
                        ErrorSource.WORKFLOW,
                        "User Submit Clicked"
                    )
                }
            }
            .filter { it.isSuccess }
            .map { it.value }
            .flatMapSingle {
                // Only the part before the first slash is kept. For example,
                // "host.example.com/path" becomes "host.example.com", which is then pushed into
                // the query and fetched.
                val url = it.learningSiteUrl.split("/").first()
                learningSiteCurrentQueryValue.onNext(url)
                fetchCompanySetting(url)
            }
            .doOnNext {
                // The image loader takes the settings URL only on success. The UI reset below runs
                // in both cases, before companySettingConsumer sees the result.
                if (it.isSuccess)
                    applySettingTo(it.value)
                viewLiveData.value?.let {
                    val newState = it.copy(
                        showGoButton = ObservableBoolean(true),
                        openPopup = LearningViewData.PopupState.HIDE_PROGRESS,
                        lsBottomSheetState = false
                    )
                    viewLiveData.value = newState
                }
            }
            .subscribe(companySettingConsumer, ::handleThrowable)
            .addTo(disposables)

    }

    /**
     * On success this overrides the HIDE_PROGRESS set by the pipelines with SHOW_DIALOG and then
     * navigates. On error openPopup is left as it was.
     */
    private fun handleCompanySettingResult(it: Result<CompanySetting>) {
        when (it) {
            is Result.Success -> {
                viewLiveData.value?.let {
                    val newState = it.copy(
                        showGoButton = ObservableBoolean(true),
                        openPopup = LearningViewData.PopupState.SHOW_DIALOG,
                        showSuggestionProgress = ObservableBoolean(false),
                        lsBottomSheetState = false
                    )

                    viewLiveData.value = newState
                }
                // A username is passed on only when the site was found from an email. When the
                // site was typed, an empty string is sent.
                val userName = when (viewLiveData.value?.userSubmitQuery){
                    LearningViewData.LearningSiteStatus.LEARNING_SITE_UNKNOWN -> emailQuerySubject.value?:""
                    else-> ""
                }

                val learningSiteName = learningSiteCurrentQueryValue.value?:""
                navigationEvents.accept(
                    LoginDestination.LoginOptionDestination(
                        learningSite = learningSiteName,
                        username = userName
                    ))
            }
            is Result.Error -> {
                viewLiveData.value?.let {
                    val newState = it.copy(
                        showGoButton = ObservableBoolean(true),
                        showSuggestionProgress = ObservableBoolean(false),
                        lsBottomSheetState = false
                    )
                    viewLiveData.value = newState
                }

                // The error is shown through loginErrorConsumer and also reported as user-facing.
                loginErrorConsumer().accept(it.throwable)
                it.throwable.reportThrowable(
                    getTrackingPageName(),
                    ErrorVisibility.USER_FACING,
                    ErrorSource.WORKFLOW,
                    "User Submit Clicked"
                )
            }
        }
    }

    /**
     * At most one suggestion is shown. It appears only when the response says the site exists and
     * names a non-blank learningSite; otherwise the list is cleared.
     */
    private fun handleSiteSuggestions(result: Result<SiteSuggestions>) {

        when (result) {
            is Result.Success -> {
                val siteSuggestionList =   result.data.let { siteSuggestions ->
                    if (siteSuggestions.exists && !siteSuggestions.learningSite.isNullOrBlank())
                        ObservableArrayList<String>().apply {
                            add(
                                siteSuggestions.learningSite
                            )
                        }
                    else
                        ObservableArrayList<String>()
                    }
               // Uses !! because init always sets the state before this subscription exists.
               viewLiveData.value = viewLiveData.value!!.copy(siteSuggestionsList = siteSuggestionList,
                    showSuggestionProgress = ObservableBoolean(false)
                   )

            }
            is Result.Error -> logError(result.throwable, "Error while fetching suggestions")
        }

    }

    /**
     * A blank query fails with InvalidCompanyUrl, and a query that doesn't match emailPattern
     * fails with CompanyUrlInvalid. Only a query that passes both checks emits true.
     */
    private fun emitEmailValidation(
        url: String,
        emitter: ObservableEmitter<Boolean>
    ) {
        val trimmedQuery = url.trim()

        when {
            trimmedQuery.isBlank() -> {
                emitter.onError(ValidationException(InvalidCompanyUrl))

            }
            !trimmedQuery.matchesPattern(emailPattern)-> {
                emitter.onError(ValidationException(CompanyUrlInvalid))
            }
            else -> {
                emitter.onNext(true)
            }
        }

    }

    /**
     * Network and SSL failures, along with IllegalArgumentException, all map to
     * CompanyUrlInvalidCloud. A ValidationException carries its own ErrorMessage, and anything
     * else yields null.
     */
    override fun mapThrowable(throwable: Throwable): ErrorMessage? {
        return when (throwable) {
            is SSLPeerUnverifiedException,
            is UnknownHostException,
            is ConnectException,
            is IllegalArgumentException -> CompanyUrlInvalidCloud
            is ValidationException -> throwable.error
            else -> null
        }
    }

    /**
     * This is the same help check that onEnterLearningSiteClick and showWhiteLabelDialog use.
     */
    fun isWhiteLabelEnabled() = whiteLabelConfigProvider.isHelpAvailable()

    private fun applySettingTo(companySetting: CompanySetting) {
        glideImageLoader.setBaseUrl(companySetting.url)
    }

    /**
     * Suggestions are fetched only in the known-site mode, for text held for 500 ms that changed
     * and is longer than two characters. For example, "ab" is dropped but "abc" triggers a
     * request.
     */
    fun observeLearningSiteQueryChanges(): Observable<Result<SiteSuggestions>> =
        learningSiteCurrentQueryValue
            .debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .filter { viewLiveData.value?.userSubmitQuery == LearningViewData.LearningSiteStatus.LEARNING_SITE_KNOWN }
            .filter {
                (it.length) > 2
            }.map {
                viewLiveData.value?.let {
                    val newState = it.copy(
                        showGoButton = ObservableBoolean(true),
                        showSuggestionProgress = ObservableBoolean(true)
                    )
                    viewLiveData.value = newState
                }
                it
            }
            .flatMapSingle {
                // Wrapping the response in a Result lets handleSiteSuggestions handle a failure as
                // a value.
                loginRepository.getSiteSuggestions(it).subscribeIoObserveMain().mapToResult()
            }.map {
                viewLiveData.value?.let {
                    val newState = it.copy(
                        showSuggestionProgress = ObservableBoolean(false))
                    viewLiveData.value = newState
                }
                it
            }

    /**
     * The dialog opens only when no help domain is configured.
     */
    fun showWhiteLabelDialog() {
        if (!whiteLabelConfigProvider.isHelpAvailable()) viewLiveData.value?.let {
            viewLiveData.value = it.copy(openPopup = LearningViewData.PopupState.SHOW_DIALOG)
        }
    }

    /**
     * With help available, the help domain becomes the learning site and a submit fires at once;
     * otherwise the dialog opens. Either way the screen moves to the known-site mode.
     */
    fun onEnterLearningSiteClick() {

        val popupState = when (whiteLabelConfigProvider.isHelpAvailable()) {
            true -> {
                learningSiteCurrentQueryValue.onNext(whiteLabelConfigProvider.getHelpDomain())
                LearningViewData.PopupState.SHOW_PROGRESS
            }
            else -> LearningViewData.PopupState.SHOW_DIALOG

        }

        viewLiveData.value?.let {
            // The new state is applied at once, before any submit below.
            viewLiveData.value =
                it.copy(openPopup = popupState, userSubmitQuery = LearningViewData.LearningSiteStatus.LEARNING_SITE_KNOWN)
        }
        // Because the status above is already KNOWN, only observeLearningSiteSubmit accepts this
        // click, and it fetches settings for the help domain set earlier.
        if (popupState == LearningViewData.PopupState.SHOW_PROGRESS) emitSubmitClick()
    }

    /**
     * Any screen click funnels here, and the current userSubmitQuery decides which pipeline
     * handles it.
     */
    fun emitSubmitClick() {
        submitSubject.onNext(true)
    }

    /**
     * Validation failures become Result.Error values, so the caller can drop them without ending
     * its stream.
     */
    fun validateEmailQuery(url: String): Observable<Result<Boolean>> {
            return Observable.create<Boolean> {
                    emitter ->
                emitEmailValidation(url, emitter)
            }.mapToResult()
        }

    /**
     * Reports which screen led here, as stored under "fromScreen".
     */
    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to  getScreenName())
    }

    /**
     * Typed-site path of a submit, subscribed once in init and limited to one click per 500 ms.
     */
    fun observeLearningSiteSubmit(): Observable<Result<CompanySetting>> {
        val learningSiteObsercable =
            submitSubject
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .filter { viewLiveData.value?.userSubmitQuery == LearningViewData.LearningSiteStatus.LEARNING_SITE_KNOWN }
                .flatMap {
                    validateEmailQuery(learningSiteCurrentQueryValue.value?.trim().orEmpty())
                }
                .map { result ->
                    when (result) {
                        is Result.Success -> result.data
                        is Result.Error -> {
                            // A validation error is shown to the user, then the false value is
                            // dropped by the filter below.
                            loginErrorConsumer().accept(result.throwable)
                            false
                        }
                    }
                }
                .filter { it }
                .doOnNext {
                    viewLiveData.value?.let {
                        val newState =
                            it.copy(showGoButton = ObservableBoolean(false), lsBottomSheetState = true)
                        viewLiveData.value = newState
                    }
                }
                .flatMapSingle {
                    // Reads the subject at fetch time, so any change made between the click and
                    // this step is what gets fetched.
                    fetchCompanySetting(learningSiteCurrentQueryValue.value.toString())
                }.doOnNext {
                    if (it.isSuccess)
                        applySettingTo(it.value)
                    viewLiveData.value?.let {
                        val newState =
                            it.copy(
                                showGoButton = ObservableBoolean(true),
                                openPopup = LearningViewData.PopupState.HIDE_PROGRESS,
                                lsBottomSheetState = false
                            )
                        viewLiveData.value = newState
                    }
                }
        return learningSiteObsercable
    }


    /**
     * Runs the request with the subscribeIoObserveMain threading and wraps the outcome in a
     * Result.
     */
    fun fetchCompanySetting(learningSite: String): Single<Result<CompanySetting>> {
        return loginRepository.fetchCompanySettings(learningSite).subscribeIoObserveMain().mapToResult()
    }

    private fun lookupDomainByEmail(email: String): Single<Result<DomainName>> {
        val username = email.split("@").first()
        return loginRepository.getDomainName(username).mapToResult()
    }

    interface Factory : AssistedFactory<LearningFragmentViewModel>

    /**
     * Returns an empty string when no "fromScreen" entry was saved.
     */
    override fun getScreenName(): String = handle.get<String>("fromScreen") ?: ""

}
