/*
 * Runs the role-play recording screen: it loads the mission's module once, reads the learner's
 * drafts whose video files still exist, and publishes the mission, the selected draft's position
 * and a DraftType view state on Rx subjects the screen subscribes to. Screen actions arrive as
 * RecordingEvent values, and each is turned into a step: recording through the camera app into an
 * unsaved draft, saving or discarding that draft, leaving, or checking permissions. The fields
 * drafts, unsaved and selected are shared state that every step reads and rewrites, so
 * entityStream must deliver before fetchMission for the mission to carry the module's title.
 * Submission starts a server session, stores an unsaved draft first, queues its video with the
 * submitter, and goes back once loading ends.
 */
package com.caltavik.android.modules.mission.roleplay

import android.content.Intent
import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import app.analytics.buffer.MissionAnalyticsBuffer
import app.analytics.mission.MissionEventTracker
import app.bottomsheet.ConfirmDialog.ConfirmAction
import com.caltavik.android.modules.mission.roleplay.RecordingEvent.Started
import com.caltavik.android.modules.mission.roleplay.RecordingEvent.Stopped
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util.FilePathUtils
import app.util.PermissionChange
import app.di.providers.EntityDataSource
import app.di4.ProfileRepository
import app.mission.data.MissionRepository
import app.mission.notification.WorkerMissionSubmitter
import app.session.AppSessionStore
import app.util2.ResourceProvider
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.modules.mission.viewmodel.AbstractMissionViewModel
import com.google.gson.Gson
import factory.BaseViewModelFactory
import io.reactivex.subjects.PublishSubject
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import com.caltavik.android.vos.mission.submission.AldeVanVo
import java.io.File
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.coaching.review4.BaseFormBottomFragment
import app.di.mission.FilePathNotFoundState
import app.di.mission.RolePlayTranscriptionState
import app.di.mission.RolePlayTranscriptionVo
import app.di.mission.TranscriptionLanguageUpdatedState
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.mission.notification.DraftTarget
import app.navigation5.AppNavEvent
import app.navigation5.NavigationEvent
import app.submission2.SubmissionUploadState
import app.util.PermissionState
import app.util.handleThrowable
import com.caltavik.android.beans.responses.login.TranscriptionLanguage
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import com.caltavik.android.vos.coaching.networkobjects.CreateSessionRequestObject
import com.caltavik.android.vos.content.media.AttachmentVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.mission.entity.RolePlayMissionVo
import com.caltavik.android.vos.mission.submission.MissionType
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import filter.FilterViewType
import drafts.NewDraftItem
import drafts.assignDraftPositions
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import mission.insight.InsightGenerator
import recording.RolePlayTranscriptionErrorInit
import relay.NavigationRelay
import io.reactivex.ObservableSource

/**
 * The constructor hands the shared dependencies on to AbstractMissionViewModel; the rest are kept
 * for drafts, submission and languages.
 */
class RolePlayRecordingFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    val resourceHelper: ResourceProvider,
    val coachingMissionDataSource: MissionRepository,
    private val userContext: AppSessionStore,
    private val gson: Gson,
    missionAnalyticsHelper: MissionAnalyticsBuffer,
    private val missionSubmitter: WorkerMissionSubmitter,
    private val profileRepository: ProfileRepository,
    networkChangeReceiver: NetworkChangeReceiver,
    private val entityDataSource: EntityDataSource,
) : AbstractMissionViewModel(
    missionAnalyticsHelper,
    savedStateHandle,
    userContext,
    coachingMissionDataSource,
    networkChangeReceiver,
) {

    /** Emits true each time a recording is started. */
    val recordingStarted: PublishSubject<Boolean> = PublishSubject.create()

    /** Emits each time the user asks to reload after an error. */
    val reloadRequests: PublishSubject<Unit> = PublishSubject.create()

    /**
     * The same name is sent as fromScreen when opening the drafts screen and as trackingPageName
     * when a draft is submitted.
     */
    override fun getTrackingPageName(): String = "learner_mission_attempt_roleplay_page"

    /**
     * A missing redirectedFrom key gives an empty value, not a missing one.
     */
    override fun getTrackingPageData(): Map<String, String> =
        mapOf("redirected_from" to savedStateHandle.get<String>("redirectedFrom").orEmpty())

    /**
     * Reached through StartRecordingHandler; record() pushes the same true itself just before
     * opening the camera.
     */
    fun startRecording() {
        recordingStarted.onNext(true)
    }

    fun onReloadRetryClicked() {
        reloadRequests.onNext(Unit)
    }

    // The camera app's video capture, at the chosen quality (1: high, 0: low).
    fun createRecordingIntent(quality: Int): Intent =
        Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_VIDEO_QUALITY, quality)

    // ---- The role-play screen: the mission, its drafts, the recording under way and the submission ----

    val entityId: String get() = savedStateHandle.get<String>("entityId").orEmpty()
    /**
     * Both ids are read from the saved state on each access, so they survive process recreation; a
     * missing key gives an empty string.
     */
    val seriesId: String get() = savedStateHandle.get<String>("seriesId").orEmpty()

    /**
     * Set as a side effect of entityStream; until then buildMission falls back to entityId and an
     * empty title.
     */
    private var currentEntity: EntityVo? = null
    private var queryData: CoachingMissionLearnerQueryData? = null
    private var missionVo: RolePlayMissionVo? = null
    /**
     * Sorted by order; replaced whole by loadDrafts and grown by one in saveUnsaved.
     */
    private var drafts: List<AldeVanVo> = emptyList()
    /**
     * The video just recorded and not yet stored; while it exists, submissionEntity returns it
     * ahead of the selected draft.
     */
    private var unsaved: AldeVanVo? = null
    /**
     * The draft marked isSelected in the list; loadDrafts keeps it across reloads only while its
     * id is still present.
     */
    private var selected: AldeVanVo? = null
    /**
     * Becomes true only after submitMission has been called, so onSubmissionCompleted goes back
     * only after a successful submission.
     */
    private var submitted = false

    /**
     * recordingUpdates switch-maps these, so a new event drops the step still in progress, such as
     * a camera result still awaited; events pushed before anyone subscribes are lost.
     */
    private val actions: PublishSubject<RecordingEvent> = PublishSubject.create()
    /**
     * A BehaviorSubject, so a screen that subscribes again gets the latest view state at once.
     */
    private val viewStateSubject: BehaviorSubject<DraftType> = BehaviorSubject.create()
    private val missionSubject: BehaviorSubject<RolePlayMissionVo> = BehaviorSubject.create()
    private val selectedPosition: BehaviorSubject<Int> = BehaviorSubject.create()
    private val draftSaved: PublishSubject<Boolean> = PublishSubject.create()
    private val permissionSubject: PublishSubject<List<PermissionChange>> = PublishSubject.create()
    private val draftUpdateSubject: PublishSubject<AldeVanVo> = PublishSubject.create()
    private val stopPlaybackSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Starts false so the screen shows no spinner until onSubmissionStarted.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val languageSubject: PublishSubject<TranscriptionLanguage> = PublishSubject.create()
    /**
     * currentLanguage reads its last value, so what is posted here decides the language later rows
     * use.
     */
    private val transcription = MutableLiveData<RolePlayTranscriptionVo>()
    /**
     * Subscriptions added here last until onCleared, not just as long as the view.
     */
    private val persistent = CompositeDisposable()

    init {
        baseAIInsightsHelper = InsightGenerator()
    }

    fun entity(): EntityVo? = currentEntity

    fun redirectedFrom(): String = getFromScreen()

    fun navigationEvents(): NavigationRelay<NavigationEvent> = navigationEvents

    /** Manage drafts: the drafts screen, with every mission's drafts on this device (this mission's first). */
    fun openManageDrafts() {
        subscribeMissionEvents(MissionEventTracker::trackManageDraftsClicked)
        navigationEvents.accept(app.navigation5.DraftNavEvent.AllDraftsNavEvent(entityId, currentEntity, fromScreen = getTrackingPageName()))
    }

    fun recordingActions(): PublishSubject<RecordingEvent> = actions

    fun unsavedDraft(): AldeVanVo? = unsaved

    fun selectedDraft(): AldeVanVo? = selected

    fun submissionEntity(): AldeVanVo? = unsaved ?: selected

    fun insightEntity(): AldeVanVo? = selected

    fun mission(): RolePlayMissionVo? = missionVo

    /** The mission as the screen shows it; before it loads, the entity's name and the device's free space. */
    fun rolePlayMission(): RolePlayMissionVo = missionVo ?: buildMission(currentEntity)

    fun learnerQueryData(): CoachingMissionLearnerQueryData? = queryData

    fun setLearnerQueryData(data: CoachingMissionLearnerQueryData?) {
        queryData = data
    }

    fun persistentDisposable(): CompositeDisposable = persistent

    fun errors(): Observable<ErrorMessage> = errorSubject

    fun viewStates(): Observable<DraftType> = viewStateSubject

    fun missionStream(): Observable<RolePlayMissionVo> = missionSubject

    fun selectedDraftPosition(): Observable<Int> = selectedPosition

    fun draftSavedResults(): Observable<Boolean> = draftSaved

    fun permissionResults(): Observable<List<PermissionChange>> = permissionSubject

    fun draftUpdates(): Observable<AldeVanVo> = draftUpdateSubject

    fun stopPlaybackEvents(): Observable<Unit> = stopPlaybackSubject

    fun loadingState(): Observable<Boolean> = loadingSubject

    fun transcriptionState(): LiveData<RolePlayTranscriptionVo>? = transcription

    /** The mission's module, once, from the store (the screen builds the learner's query from it). */
    fun entityStream(): Observable<EntityVo> =
        entityDataSource.getEntityVo(entityId, seriesId, true, true).take(1).toObservable()
            .doOnNext { currentEntity = it }

    /** The learner's drafts of the mission whose videos are still on the device, newest last. */
    fun loadDrafts(entity: EntityVo): Observable<List<AldeVanVo>> = Observable.fromCallable {
        // The store keys a mission's drafts by the mission and the slide deck; a role-play has no deck.
        coachingMissionDataSource.getDrafts(entity.id, "").filter(ExistingVideoDraftFilter).sortedBy { it.order }
    }.doOnNext { list ->
        drafts = list
        assignDraftPositions(list)
        // Keeps the earlier choice if its id survives the reload, else takes the newest; e.g.
        // orders 1, 2, 3 with the old draft gone select the order-3 draft, and an empty list
        // leaves none.
        if (selected == null || list.none { it.id == selected?.id }) selected = list.lastOrNull()
        // Recomputed on every load so only the selected draft is flagged; with no selection none
        // is.
        list.forEach { it.isSelected = it.id == selected?.id }
    }

    /** The mission with the drafts and the free space, and the view it opens on: its drafts, or a new recording. */
    fun fetchMission(query: CoachingMissionLearnerQueryData?) {
        // buildMission copies drafts at build time, so the mission reflects the list loaded so
        // far.
        val mission = buildMission(currentEntity)
        missionVo = mission
        missionSubject.onNext(mission)
        // A pending unsaved recording keeps the screen on its save view instead of switching to
        // the draft list.
        if (unsaved == null) showDrafts()
        // Only records the query for later insight and transcript retries.
        query?.let { insightsFor(it) }
    }

    /**
     * Free space is filesDir.usableSpace divided by 1,048,576, rounded down to whole MB; e.g.
     * 524,288,000 bytes gives 500, which passes when thresholdSpaceRequired is 500 or less.
     */
    private fun buildMission(entity: EntityVo?): RolePlayMissionVo =
        RolePlayMissionVo(entity?.id ?: entityId, entity?.title.orEmpty(), 0, "", "", null, null, false).apply {
            allDrafts = drafts
            isDraftPersent = drafts.isNotEmpty()
            // The recording needs the mission's threshold of free space (in MB) on the device.
            isInternalSpaceAvailable = resourceHelper.context.filesDir.usableSpace / (1024 * 1024) >= thresholdSpaceRequired
        }

    private fun showDrafts() {
        // No drafts gives the record-new view; otherwise the list, exclusive when insights are
        // visible.
        viewStateSubject.onNext(if (drafts.isEmpty()) DraftType.NoDraftRecordNew() else DraftType.AllDraft(exclusive = isInsightsVisible()))
        // With no selected draft no position is emitted; selectionChanges ignores a repeat of the
        // last one.
        selected?.let { selectedPosition.onNext(it.position) }
    }

    /** The drafts and the tile that records a new one. */
    fun draftItems(): List<RecyclerRowItem<String>> = drafts + NewDraftItem()

    /**
     * The new-draft tile sends Failed with NoFragment, which record() turns into the record-new
     * view without opening the camera.
     */
    fun onDraftItemClicked(item: RecyclerRowItem<String>) {
        when (item) {
            is NewDraftItem -> actions.onNext(RecordingEvent.Failed(NoFragment))
            is AldeVanVo -> {
                selected = item
                // Marks only the clicked draft so the list redraws with a single selection.
                drafts.forEach { it.isSelected = it.id == item.id }
                selectedPosition.onNext(item.position)
                // Playback of the previously shown draft is stopped before the view switches.
                stopPlaybackSubject.onNext(Unit)
                viewStateSubject.onNext(DraftType.AllDraft(exclusive = isInsightsVisible()))
            }
        }
    }

    /** A new selection redraws the drafts (the chosen one is marked). */
    fun selectionChanges(): Observable<RolePlayMissionVo> = selectedPosition.distinctUntilChanged()
        .filter { missionVo != null }.map { missionVo!! }.doOnNext { missionSubject.onNext(it) }

    /** A draft changed on the screen is kept in the store. */
    fun onDraftUpdated(draft: AldeVanVo) {
        // Only the store is written; the in-memory drafts list is left as it is.
        coachingMissionDataSource.saveDraft(draft)
    }

    /**
     * The screen's buttons as the recording's steps: record (the camera's video becomes the unsaved draft), save it,
     * record again, discard it, show the drafts, leave the screen, or check the camera and microphone permissions.
     */
    fun recordingUpdates(): Observable<Any> = actions.switchMap { event ->
        when (event) {
            is RecordingEvent.Failed -> record(event.fragment)
            is RecordingEvent.Paused -> { discardUnsaved(); record(event.fragment) }
            is RecordingEvent.Reset -> Observable.fromCallable { saveUnsaved() }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            is RecordingEvent.Stopped -> Observable.fromCallable { discardUnsaved(); showDrafts() }
            is RecordingEvent.Cancelled, is RecordingEvent.Idle -> Observable.fromCallable { showDrafts() }
            is RecordingEvent.Started -> Observable.fromCallable { leave() }
            is RecordingEvent.Configured -> Observable.fromCallable { checkPermissions(event) }
        }.map { it as Any }
    }

    /** The camera app records the video; its file, once it exists, is the unsaved draft. */
    private fun record(fragment: androidx.fragment.app.Fragment): Observable<Any> {
        // Identity check on the sentinel: no camera, just the view that offers recording.
        if (fragment === NoFragment) return Observable.fromCallable { viewStateSubject.onNext(DraftType.AllDraftRecordNew()) }
        // Without enough free space the stream completes empty and the camera never opens.
        if (!rolePlayMission().isInternalSpaceAvailable) return Observable.empty()
        // The camera app is started from the main thread; its result comes back through the relay.
        return Observable.defer {
            // Inside defer, so this happens at subscription, on the main thread given by
            // subscribeOn.
            recordingStarted.onNext(true)
            // The filter below keeps only a result with this request code and RESULT_OK, so a
            // cancelled capture emits nothing.
            ActivityResultRelay.launchForResult(createRecordingIntent(1), fragment, 301)
        }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .filter { it.requestCode == 301 && it.resultCode == android.app.Activity.RESULT_OK }
            .take(1)
            .map(ResultDataMapper(this))
            .map { path ->
                if (path.isEmpty() || !File(path).exists()) {
                    // An empty or missing path leaves any earlier unsaved draft untouched and only
                    // reports the error.
                    errorSubject.accept(FilePathNotFoundState)
                } else {
                    // Order is one past the highest existing order, e.g. orders 1 and 4 give 5, or
                    // 1 with no drafts; the id is a fresh random UUID.
                    unsaved = AldeVanVo(
                        id = java.util.UUID.randomUUID().toString(), missionId = entityId,
                        title = rolePlayMission().title, order = (drafts.maxOfOrNull { it.order } ?: 0) + 1,
                        videoPath = path, missionType = MissionType.ROLE_PLAY, pptUploadedByAdmin = false
                    ).withLength(path)
                    viewStateSubject.onNext(DraftType.SaveDraft())
                }
                // The path is passed on either way, so the stream still emits once.
                path
            }
    }

    private fun AldeVanVo.withLength(path: String): AldeVanVo = apply {
        // Any failure reading the file, or a duration that is missing or not a number, leaves the
        // length at 0.
        val millis = runCatching {
            android.media.MediaMetadataRetriever().run {
                setDataSource(path)
                extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull().also { release() }
            }
        }.getOrNull() ?: 0L
        // Milliseconds split into hours, minutes and seconds; e.g. 3,725,000 ms gives hh 1, mm 2,
        // ss 5.
        hh = millis / 3_600_000; mm = millis / 60_000 % 60; ss = millis / 1000 % 60
    }

    private fun saveUnsaved() {
        // Does nothing when no recording is pending.
        val draft = unsaved ?: return
        coachingMissionDataSource.saveDraft(draft)
        // Cleared right after storing, so a later discardUnsaved cannot delete this saved video's
        // file.
        unsaved = null
        drafts = drafts + draft
        // Positions are assigned again over the grown list, before the selection below reads them.
        assignDraftPositions(drafts)
        selected = draft
        drafts.forEach { it.isSelected = it.id == draft.id }
        // Rebuilt because allDrafts is a copy taken at build time; the new mission is pushed to
        // the screen.
        missionVo = buildMission(currentEntity).also { missionSubject.onNext(it) }
        draftSaved.onNext(true)
        // The list is now non-empty, so this shows the drafts view with the new draft selected.
        showDrafts()
    }

    private fun discardUnsaved() {
        // Only the pending recording's file is deleted; stored drafts are never touched here.
        unsaved?.let { File(it.videoPath).delete() }
        unsaved = null
        // Emitted even when there was nothing to discard.
        stopPlaybackSubject.onNext(Unit)
    }

    private fun leave() {
        discardUnsaved()
        // The pending recording is discarded first, so its file does not outlive the screen.
        navigationEvents.accept(AppNavEvent.GoBack())
    }

    private fun checkPermissions(event: RecordingEvent.Configured) {
        // A fragment no longer attached to a context does nothing.
        val context = event.fragment.context ?: return
        // With both flags set it only opens the settings page and emits no permission result.
        if (event.videoEnabled && event.audioEnabled) {
            // The denied panel's button opens the app's settings, where the permissions are granted.
            context.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", context.packageName, null)))
            return
        }
        // Always two entries, camera then microphone, each granted or denied as the system reports
        // now.
        val changes = listOf(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO).map {
            val state = if (androidx.core.content.ContextCompat.checkSelfPermission(context, it) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED) PermissionState.GRANTED else PermissionState.DENY
            // The same state fills both state fields of the change.
            PermissionChange(it, state, state)
        }
        permissionSubject.onNext(changes)
    }

    /** The submission waits for the learner's yes on the confirmation sheet. */
    fun confirmSubmission(fragment: androidx.fragment.app.Fragment): Observable<Boolean> = Observable.defer {
        // Built inside defer, so the sheet appears only on subscription, on the main thread.
        val sheet = BaseFormBottomFragment.newConfirmationInstance(
            fragment.requireContext(), com.caltavik.core.ui.R.string.cancel, com.caltavik.mission.learner.R.string.submit_recording,
            com.caltavik.mission.learner.R.string.submit_draft_info
        )
        sheet.show(fragment.childFragmentManager, BaseFormBottomFragment.TAG)
        // Center-button clicks are skipped; the first other click ends the stream, true only for
        // the second button.
        sheet.buttonEvents.filter { it != BaseFormBottomFragment.ButtonEvent.CENTER_BUTTON_CLICKED }.take(1)
            .map { it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }
    }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    fun onSubmissionStarted() {
        loadingSubject.onNext(true)
    }

    /** The shown draft goes up: the learner's session starts on the server and the video is queued for upload. */
    fun submitDraft(query: CoachingMissionLearnerQueryData?): Observable<Boolean> {
        // No query or nothing to submit gives false without any error shown.
        val data = query ?: return Observable.just(false)
        val draft = submissionEntity() ?: return Observable.just(false)
        // Offline, the retry error is raised and nothing is sent.
        if (!networkChangeReceiver.isConnected) {
            errorSubject.accept(NoInternetRetry)
            return Observable.just(false)
        }
        // The map runs only after the session is created; any error there or in the map goes to
        // handleThrowable and becomes false, so the stream never fails.
        return coachingMissionDataSource.createSession(
            CreateSessionRequestObject(data.entityId, userContext.learnerId, data.entityVersion, null, null), seriesId = seriesId
        ).map {
            // Identity check: an unsaved recording is stored as a draft before its video is
            // queued.
            if (draft === unsaved) saveUnsaved()
            // One video attachment, keyed by the draft's id and file path, with the draft id
            // passed on for tracking.
            missionSubmitter.submitMission(
                data.entityId, data.entityVersion, rolePlayMission().title, userContext.learnerId,
                listOf(AttachmentVo(draft.id, WelbeTraType.VIDEO.id, draft.videoPath)), EntityType.VIDEO_PITCH_COACHING,
                draftId = draft.id, seriesId = seriesId, trackingPageName = getTrackingPageName()
            )
            submitted = true
            true
        }.onErrorReturn { handleThrowable(it); false }.toObservable()
    }

    /**
     * Hides the spinner first; goes back only if submitDraft reached the submitter.
     */
    fun onSubmissionCompleted() {
        loadingSubject.onNext(false)
        if (submitted) navigationEvents.accept(AppNavEvent.GoBack())
    }

    /** The submission of this mission as it goes up: once it is submitted, its drafts are read again. */
    fun uploadUpdates(): Observable<List<AldeVanVo>> = missionSubmitter.getSubmissionStatus(entityId)
        .filter { it is SubmissionUploadState.Submitted }
        .switchMap { entity()?.let { loadDrafts(it) } ?: Observable.empty() }

    // ---- Insights and the transcript ----

    fun submitLearnerQuery(data: CoachingMissionLearnerQueryData): io.reactivex.Completable =
        io.reactivex.Completable.fromAction { subscribeInsights(data) }

    /**
     * Only stores the query; retryTranscription relies on it being set.
     */
    private fun insightsFor(data: CoachingMissionLearnerQueryData) {
        queryData = data
    }

    fun onViewReady() {
        // Clearing the value makes currentLanguage fall back to the first configured language.
        transcription.postValue(null)
    }

    /** The insight status of the shown draft, enabled when the mission gives insights. */
    fun insightStatusStream(): Observable<Pair<DraftTarget, Boolean>> = selectedPosition
        .switchMap { selected?.let { missionSubmitter.getSubmissionTarget(entityId, it.id) } ?: Observable.empty() }
        .map { it to isInsightsVisible() }

    fun generateInsight(
        query: CoachingMissionLearnerQueryData, submission: AldeVanVo?, status: DraftTarget, insight: AldeVanVo?,
        mission: RolePlayMissionVo?
    ) {
        // The submission draft wins over the insight draft; with neither, nothing happens.
        val draft = submission ?: insight ?: return
        handleInsightStatus(query, mutableListOf(AttachmentVo(draft.id, WelbeTraType.VIDEO.id, draft.videoPath)), status, draft, seriesId)
    }

    fun openInsight(status: DraftTarget) = openInsightFeedback(userContext, seriesId, resourceHelper, status)

    /**
     * Each update re-emits the selected position, which makes insightStatusStream look up the
     * draft's target again.
     */
    fun insightUpdates(): Observable<Boolean> = missionInsightsEnabled.doOnNext { selected?.let { selectedPosition.onNext(it.position) } }

    /** Once the mission transcribes, the transcript rows show the learner's recording language. */
    fun transcriptionUpdates(): Observable<RolePlayTranscriptionVo> = transcriptionEnabled
        .filter { it == true }
        .map { RolePlayTranscriptionVo(RolePlayTranscriptionState.SUCCESS, currentLanguage()) }
        .doOnNext { transcription.postValue(it) }

    /**
     * A chosen language is posted as a successful transcript state and announced through the error
     * channel.
     */
    fun languageUpdates(): Observable<RolePlayTranscriptionVo> = languageSubject
        .map { RolePlayTranscriptionVo(RolePlayTranscriptionState.SUCCESS, it) }
        .doOnNext {
            transcription.postValue(it)
            errorSubject.accept(TranscriptionLanguageUpdatedState)
        }

    fun retryTranscription() {
        // Shows the loading state, then re-runs insights with the stored query; without one only
        // the init error is raised.
        transcription.postValue(RolePlayTranscriptionVo(RolePlayTranscriptionState.LOADING, currentLanguage()))
        queryData?.let { subscribeInsights(it) } ?: errorSubject.accept(RolePlayTranscriptionErrorInit)
    }

    fun transcriptionLanguages(): List<TranscriptionLanguage> = userContext.companySettings.getTranscriptionLanguageList()

    /**
     * The transcript's language if set, else the first configured one, else null when none are
     * configured.
     */
    private fun currentLanguage(): TranscriptionLanguage? =
        transcription.value?.transcriptionLanguage ?: transcriptionLanguages().firstOrNull()

    /**
     * Value ids are list indexes and values are language keys; e.g. two languages give ids 0 and
     * 1.
     */
    fun buildLanguageFilters(list: List<TranscriptionLanguage>): ArrayList<Filter> = arrayListOf(
        Filter(0, resourceHelper.getString(com.caltavik.mission.learner.R.string.recording_language), FilterViewType.SINGLE_SELECT,
            ArrayList(list.mapIndexed { index, language -> FilterValue(id = index, name = language.getName(), value = language.key) }))
    )

    /**
     * Preselects the value whose key equals the given language's key.
     */
    fun selectedLanguageFilter(list: List<TranscriptionLanguage>, language: TranscriptionLanguage?): ArrayList<Filter> =
        buildLanguageFilters(list).onEach { filter -> filter.selectedValues.addAll(filter.values.filter { it.value == language?.key }) }

    fun updateTranscriptionLanguage(sheet: androidx.fragment.app.DialogFragment, value: FilterValue) {
        sheet.dismiss()
        // The sheet is dismissed first; a key not among the configured languages emits nothing.
        transcriptionLanguages().firstOrNull { it.key == value.value }?.let { languageSubject.onNext(it) }
    }

    override fun onCleared() {
        // Disposes the screen's long-lived subscriptions before the parent's own cleanup.
        persistent.dispose()
        super.onCleared()
    }

    /** Stands for "no screen": a new-draft tile asks the screen to show the recording panel. */
    private object NoFragment : androidx.fragment.app.Fragment()

    interface Factory : BaseViewModelFactory<RolePlayRecordingFragmentViewModel>

    /**
     * Always answers true after pushing a recording start.
     */
    class StartRecordingHandler constructor(private val model: RolePlayRecordingFragmentViewModel) : (Boolean) -> Boolean {
        override fun invoke(it: Boolean): Boolean {
            model.startRecording()
            return true
        }
    }

    /**
     * Accepts any permission list, empty included.
     */
    object AlwaysTrueListMatcher : (List<PermissionChange>) -> Boolean {
        override fun invoke(it: List<PermissionChange>): Boolean {
            return true
        }
    }

    /**
     * True only when the result code is 304.
     */
    object ResultCodeIs304 : (ActivityResult) -> Boolean {
        override fun invoke(it: ActivityResult): Boolean {
            return it.resultCode == 304
        }
    }

    /**
     * Lets a stream keep only Started events before AsStartedEvent casts them.
     */
    object IsStartedEvent : (RecordingEvent) -> Boolean {
        override fun invoke(it: RecordingEvent): Boolean {
            return it is RecordingEvent.Started
        }
    }

    /**
     * Lets a stream keep only Stopped events before AsStoppedEvent casts them.
     */
    object IsStoppedEvent : (RecordingEvent) -> Boolean {
        override fun invoke(it: RecordingEvent): Boolean {
            return it is RecordingEvent.Stopped
        }
    }

    /**
     * The cast throws for any event that is not Started, so it must follow IsStartedEvent.
     */
    object AsStartedEvent : (RecordingEvent) -> Started {
        override fun invoke(it: RecordingEvent): Started {
            return it as Started
        }
    }

    /**
     * The cast throws for any event that is not Stopped, so it must follow IsStoppedEvent.
     */
    object AsStoppedEvent : (RecordingEvent) -> Stopped {
        override fun invoke(it: RecordingEvent): Stopped {
            return it as Stopped
        }
    }

    /**
     * True while the Started event's fragment is still attached to an activity.
     */
    object HasActivityStarted : (Started) -> Boolean {
        override fun invoke(it: Started): Boolean {
            return it.fragment.activity != null
        }
    }

    /**
     * Passes the analytics data on to trackStartRecordingClicked.
     */
    class ForwardStartAnalytics constructor(private val tracker: MissionEventTracker) : (MissionAnalyticsData) -> Unit {
        fun forwardMissionStart(data: MissionAnalyticsData) {
            tracker.trackStartRecordingClicked(data)
        }

        override fun invoke(p1: MissionAnalyticsData) {
            forwardMissionStart(p1)
        }
    }

    /**
     * True only for the right-hand confirm button.
     */
    object IsRightButtonEvent : (ConfirmAction) -> Boolean {
        override fun invoke(it: ConfirmAction): Boolean {
            return it == ConfirmAction.RIGHT_BUTTON
        }
    }

    /**
     * Returns its input unchanged, for use as a filter.
     */
    object BooleanIdentity : (Boolean) -> Boolean {
        override fun invoke(it: Boolean): Boolean {
            return it
        }
    }

    /**
     * The boolean is ignored; every call asks for a reload.
     */
    class ReloadHandler constructor(private val model: RolePlayRecordingFragmentViewModel) : (Boolean) -> Unit {
        fun onReloadRequested(b: Boolean) {
            model.onReloadRetryClicked()
        }

        override fun invoke(p1: Boolean) {
            onReloadRequested(p1)
        }
    }

    /**
     * True while the Stopped event's fragment is still attached to an activity.
     */
    object HasFragmentActivity : (Stopped) -> Boolean {
        override fun invoke(it: Stopped): Boolean {
            return it.fragment.activity != null
        }
    }

    /**
     * True only for the right-hand confirm button.
     */
    object IsRightButtonClick : (ConfirmAction) -> Boolean {
        override fun invoke(it: ConfirmAction): Boolean {
            return it == ConfirmAction.RIGHT_BUTTON
        }
    }

    /**
     * Returns its input unchanged.
     */
    object BooleanPassthrough : (Boolean) -> Boolean {
        override fun invoke(it: Boolean): Boolean {
            return it
        }
    }

    /**
     * Ignores its input and always returns the Stopped event it was built with.
     */
    class ConstantStartedEvent constructor(private val stopped: Stopped) : (Boolean) -> Stopped {
        override fun invoke(it: Boolean): Stopped {
            return stopped
        }
    }

    // Launches the recording intent for the chosen quality with request code 301.
    class RequestWithQuality constructor(private val model: RolePlayRecordingFragmentViewModel, private val stopped: Stopped) : (Int) -> ObservableSource<out ActivityResult> {
        /**
         * The quality goes straight into createRecordingIntent, launched from the Stopped event's
         * fragment.
         */
        override fun invoke(it: Int): ObservableSource<out ActivityResult> {
            return ActivityResultRelay.launchForResult(
                model.createRecordingIntent(it),
                stopped.fragment, 301
            )
        }
    }

    /**
     * True only when the result code is 301.
     */
    object IsResultCode301 : (ActivityResult) -> Boolean {
        override fun invoke(it: ActivityResult): Boolean {
            return it.resultCode == 301
        }
    }

    /**
     * Turns the result's content Uri into a file path; record() treats an empty path as a missing
     * file.
     */
    class ResultDataMapper constructor(private val model: RolePlayRecordingFragmentViewModel) : (ActivityResult) -> String {
        override fun invoke(it: ActivityResult): String {
            return FilePathUtils.fromUri(
                it.data?.data,
                model.resourceHelper.context
            )
        }
    }

    /**
     * Drafts whose video file is gone from the device are dropped when drafts load.
     */
    object ExistingVideoDraftFilter : (AldeVanVo) -> Boolean {
        override fun invoke(it: AldeVanVo): Boolean {
            return File(it.videoPath).exists()
        }
    }

    /**
     * Keeps only the pair's boolean.
     */
    object FirstOfPairValue : (Pair<Boolean, String>) -> Boolean {
        override fun invoke(pair: Pair<Boolean, String>): Boolean {
            return pair.first
        }
    }
}
