/*
 * Runs the Ilt check-in screen's state. It loads the module, takes a session code (scanned or
 * typed), has the repository validate it and turns the outcome or server error code into LiveData
 * the screen observes. Subjects link the steps. A code goes into codeSubject, is validated through
 * observeCodeValidation, and the subscription started in init posts the next ScanState. A success
 * also emits on checkInSucceededSubject, which drives observeLearnerAccount. onReady feeds
 * resumeSubject, which drives the availability check. Camera permission results go out on
 * permissionResultsSubject.
 */
package com.caltavik.android.modules.entity.details.ilt

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import analytics.EntityEventTracker
import app.checkin.IltCheckinModelState
import app.di.base.LearnerRepository
import app.di.providers.EntityDataSource
import app.error.state.CheckinAlreadyMarkedState
import app.error.state.CheckinCodeWrong
import app.error.state.CheckinExpired
import app.error.state.CheckinNoEnrolledSessionState
import app.error.state.CheckinNoMatchingEnrolledSessionState
import app.error.state.CheckinNoMatchingManualState
import app.error.state.CheckinNotActivated
import app.error.state.CheckinNotEnrolledState
import app.error.state.CheckinSessionCancelled
import app.error.state.CheckinTimeWindowExpired
import app.error.state.CheckinTimeWindowNotActive
import app.error.state.CheckinTimeWindowNotStarted
import app.error.state.ErrorMessage
import app.error.state.NoInternetError
import app.error.state.UnexpectedErrorRetryState
import app.reviewer.di.firstAsSingle
import app.result.mapToResult
import app.reviewer.di.subscribeIoObserveIo
import app.session.AppSessionStore
import app.util.PermissionChange
import app.util.PermissionUtils
import app.util.handleThrowable
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.exceptions.core.toErrorResponse
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.EntityVoLite
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import com.tbruyelle.rxpermissions2.RxPermissions
import viewmodel2.AssistedFactory

/**
 * Arguments such as entityId, seriesId and the module lite and web-address entries are read from
 * the SavedStateHandle each time they are used. They are not cached.
 */
class IltCheckinFragmentViewModel(
    private val handle: SavedStateHandle,
    private val entityRepository: EntityDataSource,
    private val learnerDataSource: LearnerRepository,
    private val userContext: AppSessionStore,
) : BaseNavigatorViewModel() {

    interface Factory : AssistedFactory<IltCheckinFragmentViewModel>

    //UI EVENTS
    val viewState = MutableLiveData<ScanState>()
    val modelState = MutableLiveData<IltCheckinModelState>()

    /**
     * A BehaviorSubject replays the last code to each new subscriber. A second subscription to
     * observeCodeValidation would therefore validate the latest code again.
     */
    private val codeSubject = BehaviorSubject.create<String>()
    /**
     * Replays the latest outcome, so a later observeLearnerAccount subscriber still starts one
     * account stream for it.
     */
    private val checkInSucceededSubject = BehaviorSubject.create<Boolean>()
    val resumeSubject = BehaviorSubject.create<Boolean>()
    val permissionEvents = PublishSubject.create<ScreenEvent>()

    val permissionResultsSubject = PublishSubject.create<List<PermissionChange>>()
    val messageState = MutableLiveData<ErrorMessage>()

    /**
     * Set true when a code of valid length is submitted, and reset to false once validation
     * returns or the length check fails.
     */
    var isCheckingIn: Boolean = false
    /**
     * Holds true after a camera permission request. It is combined with entityLoadedSubject in
     * trackContent.
     */
    private val checkInRequestedSubject = BehaviorSubject.create<Boolean>()
    val entityLoadedSubject = BehaviorSubject.create<Boolean>()
    var entityVo: EntityVo? = null

    init {

        // Tracking needs the module lite argument. Without it no page view or page-leave event is
        // sent.
        if(entityLite!=null){
            trackPageView()
        }

        fetchEntityVo()

        // This single subscription handles every validated code for the ViewModel's lifetime. It
        // is disposed with disposables.
        disposables.add(
            observeCodeValidation()
                .map { result ->
                    isCheckingIn = false
                    // modelState may be null here. The safe call then treats the flow as the
                    // scanning one.
                    with(modelState.value)
                    {
                        if(result) {
                            EntityEventTracker.trackModuleEvent(entityVo,"module_ilt_session_self_checkin_success")
                            postViewState(if(this?.manualCheckIn==true) ScanState.PermissionDenied() else ScanState.Initializing())
                        }
                        else {
                            EntityEventTracker.trackModuleEvent(entityVo,"module_ilt_session_self_checkin_scan_failed")
                            postViewState(if(this?.manualCheckIn==true) ScanState.Decoded() else ScanState.TimedOut())
                        }
                    }
                }
                .subscribe()
        )

        if(entityLite!=null) {
            trackContent()
        }
    }

    // Fires once the entity is loaded and a check-in was requested
    private fun trackContent() {
        // combineLatest emits only after both subjects have emitted at least once. The filter
        // passes only when both are true, and firstAsSingle keeps the first such pass. The
        // page-leave event is therefore sent at most once.
        Observables
            .combineLatest(
                entityLoadedSubject,
                checkInRequestedSubject
            ) { modelState, resumeCourseScreen -> modelState && resumeCourseScreen }
            .subscribeIoObserveIo()
            .filter { isLoaded -> isLoaded }
            .firstAsSingle()
            .subscribe(
                {
                    if (entityLite!=null) {
                        trackPageLeave()
                    }
                },
                ::handleThrowable
            ).addTo(disposables)
    }

    private fun fetchEntityVo() {
        // Fetches from the server with attempt counts. entityId and seriesId fall back to empty
        // strings when the arguments are missing.
        entityRepository.getEntity(
            entityVoId = entityId,
            seriesId = seriesId,
            shouldFetchFromServer = true,
            withAttemptCount = true,
        )
            .subscribeIoObserveIo()
            .distinctUntilChanged()
            .subscribe {
                entityVo = it
                entityLoadedSubject.onNext(true)
            }
            .addTo(disposables)
    }

    fun onHelpClicked() {
        postViewState(ScanState.Cancelled())
    }

    fun onCancelClicked() {
        postViewState(ScanState.Idle())
    }

    fun onRetryClicked() {
        postViewState(ScanState.Ready())
    }

    fun onLearnMoreClicked() {
        postViewState(ScanState.Detected())
    }

    fun onInvalidCodeDismissed(){
        // Clearing the message lets the screen stop showing the dismissed error.
        messageState.value = null
    }

    fun onScanRetryClicked() {
        postViewState(ScanState.Paused())
    }

    fun onManualEntryClicked() {
        postViewState(ScanState.Resumed())
    }

    fun onCameraPermissionRequested() {
        // Records the request so that trackContent can fire once the module has also loaded.
        checkInRequestedSubject.onNext(true)
        postViewState(ScanState.Closed())
    }

    /**
     * Emits the raw permission results that checkCameraPermission forwards, including denials.
     */
    fun observePermissionResults(): Observable<List<PermissionChange>> = permissionResultsSubject

    fun setModelState(modelState: IltCheckinModelState) {
        this.modelState.value = modelState
    }

    fun postViewState(viewState: ScanState?) {
        this.viewState.value = viewState
    }

    fun observeTurnOnPermission(): Observable<Boolean> {
        // Only FragmentAttached events pass. One with animate true posts Scanning and is dropped.
        // One with animate false goes on to the camera permission request.
        return permissionEvents
            .filter { it is ScreenEvent.FragmentAttached }
            .filter {
                if ((it as ScreenEvent.FragmentAttached).animate) {
                    postViewState(ScanState.Scanning())
                }
                !(it as ScreenEvent.FragmentAttached).animate
            }
            .flatMap {
                checkCameraPermission((it as ScreenEvent.FragmentAttached).fragment)
            }
    }

    fun setCheckInSucceeded(value: Boolean) {
        checkInSucceededSubject.onNext(value)
    }

    fun onCodeEntered(code: String) {
        // The range is inclusive. For example, "12345" (5 characters) is rejected locally with a
        // no-match message, while "1234567" (7) is sent for validation.
        if (code.length in 6..8) {
            with(modelState.value)
            {
                // The manual and scanning flows post different states while the code is being
                // checked.
                if(this?.manualCheckIn==true)
                    postViewState(ScanState.Failed())
                else
                    postViewState(ScanState.Stopped())
            }
            isCheckingIn = true
            // Pushing the code here is what starts validation through the init subscription.
            codeSubject.onNext(code)
        } else {
            isCheckingIn = false
            with(modelState.value)
            {
                // A short or long code never reaches the server. It gets the same no-match message
                // that handleErrorCode shows for NO_MATCHING_ENROLLED_SESSION.
                if(this?.manualCheckIn==true)
                    messageState.value = CheckinNoMatchingManualState
                else
                    messageState.value = CheckinNoMatchingEnrolledSessionState
            }
        }
    }

    fun observeCodeValidation(): Observable<Boolean> {
        return codeSubject
            .flatMap { validateCheckInCode(it) }
    }

    /**
     * Missing seriesId or entityId in modelState are sent as empty strings. mapToResult turns the
     * response into a Result, so a failed request arrives as Result.Error rather than breaking the
     * code stream.
     */
    fun validateCheckInCode(code: String) =
        entityRepository.fetchIltCheckIn(
            modelState.value?.seriesId ?: "",
            modelState.value?.entityId ?: "",
            code
        )
            .mapToResult()
            // The outcome sets the screen's LiveData: it is handled on the main thread.
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map {
                    isCheckingIn = false
                    when (it) {
                        is Result.Success -> {
                            // A success response can still carry an error code. Only a null code
                            // counts as a check-in.
                            when(val error = it.data.errorCode) {
                                null -> {
                                    entityRepository.getEntityOption(modelState.value?.entityId ?: "",modelState.value?.seriesId ?: "",forceRefresh = true)
                                    // Emitting here starts a fresh read of the learner account for
                                    // observeLearnerAccount subscribers.
                                    setCheckInSucceeded(true)
                                    true
                                }
                                else -> {
                                    handleErrorCode(error)
                                    false
                                }
                            }
                        }
                        is Result.Error -> {
                            // Failed requests are turned into an error response, so their code
                            // goes through the same message mapping as server-reported errors.
                            handleErrorCode(it.throwable.toErrorResponse().errorCode)
                            false
                        }
                    }
            }
            .toObservable()


    fun checkCameraPermission(fragment: Fragment): Observable<Boolean> {
        // Each result list is forwarded to permissionResultsSubject before filtering. The returned
        // stream emits true only when every requested permission is granted, and emits nothing on
        // a denial.
        return PermissionUtils
            .requestPermissions(
                RxPermissions(fragment),
                listOf(Manifest.permission.CAMERA),
                fragment
            )
            .doOnNext {
                permissionResultsSubject.onNext(it)
            }
            .filter {
                PermissionUtils.isAllGranted(it)
            }
            .map { true }
    }

    fun getRedirectedFrom(): String =
        handle["fromScreen"] ?: ""

    fun handleErrorCode(errorCodes: ErrorCodes) {
        // Every code sets messageState. Codes not listed here, and INTERNAL_SERVER_ERROR, both
        // fall back to UnexpectedErrorRetryState.
        when (errorCodes) {
            ErrorCodes.SESSION_CANCELED -> {
                messageState.value = CheckinSessionCancelled
            }
            ErrorCodes.LEARNER_NOT_ENROLLED -> {
                messageState.value = CheckinNotEnrolledState
            }
            ErrorCodes.ATTENDANCE_ALREADY_MARKED -> {
                messageState.value = CheckinAlreadyMarkedState
            }
            ErrorCodes.SELF_CHECKIN_NOT_ACTIVATED -> {
                messageState.value = CheckinNotActivated
            }
            ErrorCodes.SELF_CHECKIN_TIME_EXPIRED -> {
                messageState.value = CheckinExpired
            }
            ErrorCodes.SELF_CHECKIN_TIME_WINDOW_EXPIRED -> {
                messageState.value = CheckinTimeWindowExpired
            }
            ErrorCodes.SELF_CHECKIN_TIME_WINDOW_NOT_ACTIVE -> {
                messageState.value = CheckinTimeWindowNotActive
            }
            ErrorCodes.SELF_CHECKIN_TIME_WINDOW_NOT_STARTED -> {
                messageState.value = CheckinTimeWindowNotStarted
            }
            ErrorCodes.NO_MATCHING_ENROLLED_SESSION -> {
                // The same no-match error gets a different message in manual entry than in
                // scanning.
                with(modelState.value)
                {
                    if(this?.manualCheckIn==true)
                        messageState.value = CheckinNoMatchingManualState
                    else
                        messageState.value = CheckinNoMatchingEnrolledSessionState
                }

            }
            ErrorCodes.NO_ENROLLED_SESSION -> {
                messageState.value = CheckinNoEnrolledSessionState
            }
            ErrorCodes.SELF_CHECKIN_CODE_WRONG -> {
                messageState.value = CheckinCodeWrong
            }
            ErrorCodes.INTERNAL_SERVER_ERROR -> {
                messageState.value = UnexpectedErrorRetryState
            }
            else -> {
                messageState.value = UnexpectedErrorRetryState
            }

        }
    }

    override fun getTrackingPageName(): String {
        return "module_overview_page"
    }

    override fun getTrackingPageData(): Map<String, String> {
        // Without the module lite argument the tracking data is an empty map.
        return entityLite?.let {
            mapOf<String, String>(
                Pair("module_id", it.id),
                Pair("module_name", it.entityName),
                Pair("module_type", it.entityType.name),
                Pair("module_status", it.status.name),
                Pair("redirected_from", getRedirectedFrom()),
            )
        } ?: mapOf()
    }

    /**
     * Each resume emission starts a new availability fetch. flatMapSingle lets earlier fetches
     * still emit.
     */
    fun getCheckInStatus(): Observable<Boolean> = resumeSubject
        .flatMapSingle {
            entityRepository.fetchIltAvailability(entityId).mapToResult()
        }
        .map {
            // A result that holds no data, or whose flag is not true, is reported as false.
            with(it.getOrNull()) {
                this?.isCheckInAvailable == true
            }
        }

    val userId get() = userContext.companyUrl

    val entityId: String get() = handle["entityId"] ?: ""

    val entityLite: EntityVoLite? get() = handle["com.caltavik:ARG:Course:ENTITY_LITE"]

    /**
     * Each emission of checkInSucceededSubject adds another account stream. Earlier streams keep
     * emitting alongside it.
     */
    fun observeLearnerAccount(): Observable<LearnerAccount> = checkInSucceededSubject
        .flatMap {
            learnerDataSource.observeLearnerAccount().toObservable()
        }

    override fun onReady() {
        // Triggers an availability check each time the screen becomes ready.
        resumeSubject.onNext(true)
    }

    val seriesId: String get() = handle["seriesId"] ?: ""

    val entityWebUrl: String get() = handle["com.caltavik:ARG:Course:ENTITY_WEB_URL"] ?: ""

    /** The session's page: the module's web address the module screen hands over. */
    val webUrl: String get() = entityWebUrl

    /** Whether the session's page has loaded (the screen then shows it). */
    val pageLoaded = androidx.databinding.ObservableBoolean(false)

    /** Whether the session takes check-ins now: fetched again on each refresh of the module. */
    val isCheckInAvailable: Observable<Boolean> get() = getCheckInStatus()

    /** The learner's account (its headers sign the page's request), read again after each check-in. */
    val learnerAccount: Observable<LearnerAccount> get() = observeLearnerAccount()

    /** The session's page has loaded: the screen shows it. */
    fun onEntityFetched() = postViewState(ScanState.Closed())

    /** Clears the state the screen has handled ([state] null), or posts [state]. */
    fun postCheckinState(state: ScanState?) {
        // Writes the same LiveData as postViewState. It is used by the page-loading flow.
        viewState.value = state
    }

    /** The learner chose to type the session's code. */
    fun onSelfCheckinClicked() {
        // copy keeps every other field. When modelState is still null it stays null, but the state
        // below is still posted.
        modelState.value = modelState.value?.copy(isManualCheckIn = true)
        onLearnMoreClicked()
    }

    /** The learner chose to scan the session's code. */
    fun onScanCheckinClicked() {
        // Switches back to scanning before posting the state that restarts scanning.
        modelState.value = modelState.value?.copy(isManualCheckIn = false)
        onScanRetryClicked()
    }

}
