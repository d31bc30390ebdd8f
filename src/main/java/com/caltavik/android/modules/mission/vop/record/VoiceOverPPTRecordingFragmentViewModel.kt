/*
 * Drives a screen where a learner records narration over PDF slides, keeps the takes as drafts and
 * submits one. Screen actions enter through viewEventsSubject and are translated into
 * VOPViewComponents on viewEvents. Each public stream filters viewEvents for its own kind, so an
 * action has an effect only while the matching stream is subscribed. The mission must be loaded by
 * getMissionBasicDetails before anything reads voiceOverPPTMissionVo; after that,
 * refreshMissionDetails rereads the drafts on an io thread, picks the selected draft and pushes a
 * VOPViewState. While recording, page turns are stamped against recordingStartedAt in pageTimeMap;
 * the stop event copies that map into the draft, which stays unsavedDraft until it is saved,
 * discarded or the screen exits, and submitting starts a server session before handing the active
 * draft to the submitter.
 */
package com.caltavik.android.modules.mission.vop.record

import app.analytics.mission.MissionEventTracker
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySessionSummary
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.modules.mission.viewmodel.AbstractMissionViewModel
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import com.caltavik.android.vos.coaching.networkobjects.CreateSessionRequestObject
import com.caltavik.android.vos.coaching.networkobjects.VoiceOverData
import com.caltavik.android.vos.content.media.AttachmentVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.mission.entity.VoiceOverPPTMissionVo
import com.caltavik.android.vos.mission.submission.AldeVanSettingsVo
import com.caltavik.android.vos.mission.submission.AldeVanVo
import com.caltavik.android.vos.mission.submission.MissionType
import com.caltavik.android.vos.mission.submission.updateIsSelected
import com.caltavik.mission.learner.R
import app.mission.data.MissionRepository
import errorhandling.errorConsumer
import app.util.handleThrowable
import app.bottomsheet.ConfirmDialog
import mission.draft.DraftAudioPaths
import drafts.assignDraftPositions
import app.di.providers.EntityDataSource
import error.reporting.reportThrowable
import errors.DraftNotFoundError
import errors.PdfNotLoadedError
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import files.fileExists
import mission.insight.InsightGenerator
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.error.state.ErrorMessage
import app.navigation5.AppNavEvent
import app.navigation5.DraftPage
import pdf.view.DocInfo
import com.tbruyelle.rxpermissions2.RxPermissions
import app.util2.ResourceProvider
import app.reviewer.di.applySchedulers
import app.result.asResult
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.result.mapToResultOrError
import app.session.AppSessionStore
import app.mission.notification.DraftTarget
import app.mission.notification.WorkerMissionSubmitter
import app.analytics.buffer.MissionAnalyticsBuffer
import app.util.AudioRecorder
import app.util.CalendarHelper
import app.util.PermissionChange
import app.util.PermissionState
import app.util.PermissionUtils
import app.util.ActivityResultRelay
import app.util.TimeState
import utils.getAudioDuration
import utils.availableStorageMb
import app.util.logDebug
import app.util.DateTimeUtils.splitDuration
import factory.BaseViewModelFactory
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Several collaborators go to AbstractMissionViewModel; disposables, navigationEvents,
 * networkChangeReceiver, missionAnalyticsValue and baseAIInsightsHelper are used below without
 * being declared here, so they come from that base class.
 */
class VoiceOverPPTRecordingFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    val resourceHelper: ResourceProvider,
    val coachingMissionDataSource: MissionRepository,
    private val userContext: AppSessionStore,
    missionAnalyticsHelper: MissionAnalyticsBuffer,
    private val missionSubmitter: WorkerMissionSubmitter,
    networkChangeReceiver: NetworkChangeReceiver,
    private val entityDataSource: EntityDataSource,
) : AbstractMissionViewModel(
    missionAnalyticsHelper,
    savedStateHandle,
    userContext,
    coachingMissionDataSource,
    networkChangeReceiver,
) {

    /**
     * Read from the saved state on every access, so a missing key yields an empty string rather
     * than null; the three ids below follow the same rule.
     */
    val entityId: String
        get() = savedStateHandle.get<String>("entityId") ?: ""

    val seriesId: String
        get() = savedStateHandle.get<String>("seriesId") ?: ""

    /**
     * Names a draft to open on arrival; updateDrafts clears the key after its first look, so the
     * jump happens once per value.
     */
    val insightDraftId: String
        get() = savedStateHandle.get<String>("insightDraftId") ?: ""

    val insightDraftActivityRecordId: String
        get() = savedStateHandle.get<String>("insightDraftActivityRecordId") ?: ""

    /**
     * Set only by getMissionBasicDetails; reading it earlier throws
     * UninitializedPropertyAccessException, which refreshIfLoaded guards against with
     * isInitialized.
     */
    lateinit var voiceOverPPTMissionVo: VoiceOverPPTMissionVo

    /**
     * When null, startSessionAndSubmit emits false without calling the server, and
     * getEntityDetails skips the insight status step.
     */
    var queryData: CoachingMissionLearnerQueryData? = null

    // Unsaved recording if there is one, else the draft picked from the list
    val activeDraft: AldeVanVo
        get() = (unsavedDraft ?: selectedDraft)!!

    /**
     * -1 marks that no recording is running; the page handlers record nothing while it holds, and
     * the Stopped event puts it back.
     */
    private var recordingStartedAt: Long = -1L
    /**
     * A finished recording not yet stored; it takes priority over selectedDraft in activeDraft,
     * currentDraft and getDraftToPlay.
     */
    var unsavedDraft: AldeVanVo? = null
    /**
     * The stored draft picked in the list; updateDrafts falls back to the last draft when this is
     * null or no longer among the stored ones.
     */
    var selectedDraft: AldeVanVo? = null
    /**
     * The draft being recorded, from the StartRecording event until the Stopped event copies it
     * into unsavedDraft; closeScreenClicked uses it to tell that a recording is running.
     */
    var recordingDraft: AldeVanVo? = null

    /**
     * A BehaviorSubject, so a stream from getEntityDetails subscribed after a refresh still gets
     * the latest signal and loads the details at once.
     */
    private val missionDetailsSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val pageIndexSubject: PublishSubject<Int> = PublishSubject.create()
    val viewEvents: PublishSubject<VOPViewComponents> = PublishSubject.create()
    val viewStateSubject: PublishSubject<VOPViewState> = PublishSubject.create()
    private val permissionsSubjectList: PublishSubject<List<PermissionChange>> = PublishSubject.create()
    val recordingStartedRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    val countDownRemaining: PublishSubject<Int> = PublishSubject.create()

    /**
     * Maps elapsed milliseconds, rounded down to whole seconds, to the page shown from then on;
     * insertion order is kept and later carried into the VoiceOverData list. Two turns in the same
     * second share a key, so the later page overwrites the earlier one.
     */
    private val pageTimeMap: LinkedHashMap<Long, Int> = LinkedHashMap()
    val messageRelay: PublishRelay<ErrorMessage> = PublishRelay.create()

    /**
     * Flips between 1 and 0 on each full-screen tap; orientationSubject turns 0 into landscape and
     * 1 into portrait.
     */
    private var orientation = 1

    val entitySubject: BehaviorSubject<EntityVo> = BehaviorSubject.create()

    var pdfPath = ""

    var entityVo: EntityVo? = null

    var pdfDocInfo: DocInfo? = null

    var recordingPageIndex = 0

    private var isNewRecording = false

    private var countDownValue: Long = 0L

    /**
     * Counts runs of the getEntityDetails chain; only the first run may reuse the latest draft's
     * PDF and set new-recording mode from the draft count.
     */
    private var entityDetailsCallCount = 0

    /**
     * Highest order among all drafts, or 0 with none, so the first recording takes order 1. With
     * drafts ordered 1, 2 and 5 this gives 5, and the new draft gets 6.
     */
    private val maxDraftOrder: Int
        get() {
            var maxOrder = 0
            for (draft in voiceOverPPTMissionVo.allDrafts) {
                maxOrder = maxOf(maxOrder, draft.order)
            }
            return maxOrder
        }

    /**
     * A new Flowable is built on each access; distinctUntilChanged drops repeats of an equal
     * entity, and asResult wraps each value for the success or error check in init.
     */
    private val entityVoObservable: Flowable<Result<EntityVo>>
        get() = entityDataSource.getEntity(entityId, seriesId, true, true)
            .distinctUntilChanged()
            .asResult()

    private val recorder = InsightGenerator()

    val disposables11 = CompositeDisposable()
    private val countDownDisposable: CompositeDisposable = CompositeDisposable()

    init {
        // Only the first result is used; an error result leaves entityVo null and sends nothing to
        // entitySubject.
        entityVoObservable.take(1)
            .applySchedulers()
            .subscribe({ result ->
                entityVo = result.getOrNull()
                entityVo?.let { entitySubject.onNext(it) }
            }, ::handleThrowable)
            .addTo(disposables)
        // The same generator serves as the base class's insight helper, and its subscriptions go
        // into the base disposables so they end with the view model.
        baseAIInsightsHelper = recorder
        recorder.generateRoleplayInsight(
            missionSubmitter,
            disposables,
            EntityType.VOICE_OVER_PPT_COACHING,
            getTrackingPageName()
        )
        recorder.registerInsightStatus(missionSubmitter, disposables)
    }

    override fun getTrackingPageName(): String = "learner_mission_attempt_VOP_page"

    override fun getTrackingPageData(): Map<String, String> = mapOf("redirected_from" to getFromScreen())

    override fun onCleared() {
        super.onCleared()
        // disposables11 and the countdown are disposed here in addition to whatever the base class disposes.
        disposables11.dispose()
        countDownDisposable.dispose()
    }

    /**
     * Logs a backward page turn only when slides are loaded and a recording runs;
     * recordingPageIndex itself is changed by onPageChanged, not here. On page 3 at 12.7 seconds
     * the entry is 12000 → 2; on page 1 the value stays 1.
     */
    fun goToPreviousClicked(): Observable<Boolean> {
        return viewEvents.filter { it is VOPViewComponents.PreviousPage }
            .map { true }
            .doOnNext {
                if (pdfDocInfo != null && recordingStartedAt != -1L) {
                    val recordedPage = (recordingPageIndex - 1).coerceAtLeast(1)
                    val elapsed = CalendarHelper.currentTimeMillis() - recordingStartedAt
                    // Elapsed time is kept in whole seconds
                    pageTimeMap[elapsed / 1000 * 1000] = recordedPage
                    timber.log.Timber.tag("vop").w("%s", pageTimeMap.toString())
                }
            }
    }

    /**
     * The forward counterpart, capped at the document's page count: with 5 pages, a tap on page 4
     * at 8.2 seconds stores 8000 → 5, and a tap on page 5 stores 5 again.
     */
    fun goToNextPageClicked(): Observable<Boolean> {
        return viewEvents.filter { it is VOPViewComponents.NextPage }
            .map { true }
            .doOnNext {
                val docInfo = pdfDocInfo
                if (docInfo != null && recordingStartedAt != -1L) {
                    val recordedPage = (recordingPageIndex + 1).coerceAtMost(docInfo.numPages)
                    val elapsed = CalendarHelper.currentTimeMillis() - recordingStartedAt
                    pageTimeMap[elapsed / 1000 * 1000] = recordedPage
                    timber.log.Timber.tag("vop").w("%s", pageTimeMap.toString())
                }
            }
    }

    private fun showRecordingsState(state: VOPViewState) {
        viewStateSubject.onNext(state)
    }

    /**
     * The checks run in priority order. With stored drafts, an unsaved recording shows the save
     * view, new-recording mode shows the admin's or the learner's slides, and otherwise the drafts
     * list with the current online flag. Without drafts, an unsaved recording still shows the save
     * view; otherwise the admin flag chooses the slides view.
     */
    private fun updateViewState() {
        if (voiceOverPPTMissionVo.allDrafts.isNotEmpty() && unsavedDraft != null) {
            showRecordingsState(VOPViewState.Recorded())
        } else if (voiceOverPPTMissionVo.allDrafts.isNotEmpty() && isNewRecording) {
            if (voiceOverPPTMissionVo.isAdminAddedPDF) {
                showRecordingsState(VOPViewState.AdminPdf())
            } else {
                showRecordingsState(VOPViewState.UploadPdf())
            }
        } else if (voiceOverPPTMissionVo.allDrafts.isNotEmpty()) {
            showRecordingsState(VOPViewState.Drafts(isOnline = networkChangeReceiver.isConnected))
        } else if (unsavedDraft != null) {
            showRecordingsState(VOPViewState.Recorded())
        } else if (voiceOverPPTMissionVo.isAdminAddedPDF) {
            showRecordingsState(VOPViewState.AdminPdf())
        } else {
            showRecordingsState(VOPViewState.UploadPdf())
        }
    }

    /**
     * Reads drafts synchronously from the repository, so it belongs on the io thread it runs on in
     * getEntityDetails.
     */
    private fun updateDrafts() {
        val drafts = coachingMissionDataSource.getDrafts(voiceOverPPTMissionVo.id, voiceOverPPTMissionVo.pptMediaId)
        assignDraftPositions(drafts)
        voiceOverPPTMissionVo.allDrafts = drafts.toMutableList()
        if (drafts.isNotEmpty()) {
            // The settings item is built from the draft count plus one, e.g. three drafts give
            // "4"; with no drafts neither it nor selectedDraft is touched.
            voiceOverPPTMissionVo.aldeVanSettingsVo = AldeVanSettingsVo((drafts.size + 1).toString())
            if (selectedDraft == null && drafts.isNotEmpty()) {
                selectedDraft = drafts.last()
            } else if (selectedDraft != null) {
                val draftIds = drafts.map { it.id }
                if (!draftIds.contains(selectedDraft!!.id)) {
                    selectedDraft = drafts.last()
                }
            }
        }
        // A pending draft to open is matched by id first, then by activity record id; the key is
        // cleared before the outcome is known, so a missed draft reports DraftNotFoundError only
        // once.
        val draftId = insightDraftId
        if (draftId.isNotBlank()) {
            var draft = drafts.firstOrNull { it.id == draftId }
            if (draft == null) {
                val activityRecordId = insightDraftActivityRecordId
                draft = drafts.firstOrNull { it.activityRecordId == activityRecordId }
            }
            savedStateHandle.set("insightDraftId", "")
            if (draft == null) {
                messageRelay.accept(DraftNotFoundError)
            } else {
                selectedDraft = draft
                // indexOf compares with equals against copies from getDraftItems, so the position
                // is found only if AldeVanVo equality compares contents; otherwise -1 is sent.
                pageIndexSubject.onNext(getDraftItems().indexOf(draft))
            }
        }
        // Marks the chosen draft in the freshly loaded list, or none when selectedDraft is null.
        drafts.updateIsSelected(selectedDraft?.id)
    }

    /**
     * Unlike activeDraft, this fails with a descriptive exception rather than a
     * NullPointerException when neither draft exists.
     */
    fun getDraftToPlay(): AldeVanVo =
        unsavedDraft ?: selectedDraft ?: throw Exception("Unable to decide from where to play")

    /**
     * Drafts sorted by order, each as a copy so the list can't change the stored objects, followed
     * by the settings item when there is one.
     */
    fun getDraftItems(): ArrayList<RecyclerRowItem<String>> {
        val sortedDrafts = voiceOverPPTMissionVo.allDrafts.sortedBy { it.order }
        val items = ArrayList<RecyclerRowItem<String>>(sortedDrafts.size)
        for (draft in sortedDrafts) {
            items.add(draft.copy())
        }
        voiceOverPPTMissionVo.aldeVanSettingsVo?.let { items.add(it) }
        return items
    }

    fun onBackToDrafts(): Observable<Boolean> {
        return viewEvents.filter { it is VOPViewComponents.BackToDrafts }
            .map { true }
            .doOnNext {
                // Leaving new-recording mode lets updateViewState fall through to the drafts list
                // on the refresh.
                isNewRecording = false
                refreshMissionDetails()
            }
    }

    fun onManageDraftClicked(): Observable<VOPViewComponents> {
        return viewEvents.filter { it is VOPViewComponents.ManageDrafts }
            .doOnNext { subscribeMissionEvents(MissionEventTracker::trackManageDraftsClicked) }
            .doOnNext { openManageDrafts() }
    }

    fun openManageDrafts() {
        navigationEvents.accept(
            DraftPage.ALL_DRAFTS(voiceOverPPTMissionVo.id, entityVo, fromScreen = getTrackingPageName())
        )
    }

    fun recordNewAudioClicked(): Observable<Boolean> {
        return viewEvents.filter { it is VOPViewComponents.RecordNew }
            .map {
                // Clearing pdfDocInfo makes a start tap fail with PdfNotLoadedError until the
                // viewer reports the document again through setPdfDoc.
                isNewRecording = true
                pdfDocInfo = null
                logDebug("vopr", "Record New Clicked")
                isNewRecording
            }
            .doOnNext { subscribeMissionEvents(MissionEventTracker::trackRecordNewClicked) }
            .doOnNext { refreshMissionDetails() }
    }

    fun removePdf(): Observable<String> {
        return viewEvents.filter { it is VOPViewComponents.RemovePdf }
            .map {
                logDebug("vopr", "Removed browsed pdf")
                // Emits the now empty path; the refresh then shows the upload view unless drafts
                // or a recording take priority.
                pdfPath = ""
                pdfPath
            }
            .doOnNext { refreshMissionDetails() }
    }

    fun toggleScreenOrientation(): Observable<Int> {
        return viewEvents.filter { it is VOPViewComponents.ToggleOrientation }
            .map {
                orientation = if (orientation == 1) 0 else 1
                orientation
            }
    }

    fun stopRecordingClicked(): Observable<VOPViewComponents> {
        // Stopping the shared recorder produces the Stopped event that recordingUpdates turns into
        // unsavedDraft.
        return viewEvents.filter { it is VOPViewComponents.StopRecording }
            .doOnNext { AudioRecorder.getInstance().stop() }
    }

    fun insightStatusUpdates(): Observable<Pair<DraftTarget, Boolean>> {
        val onlineUpdates = networkChangeReceiver.behaviouralUpdates
            .map { (isOnline, _) -> isOnline }
        // combineLatest emits only once both streams have produced a value, then on every change
        // of either, pairing the insight status with the online flag.
        return Observables.combineLatest(recorder.getInsightStatus(), onlineUpdates)
    }

    fun onInsightStatusClicked(insightStatusVo: DraftTarget) {
        openInsightFeedback(userContext, seriesId, resourceHelper, insightStatusVo)
    }

    /**
     * Each refresh reads the mission on the main thread, reloads drafts and checks files on io,
     * then sets the view state back on main. Every subscriber runs this chain on its own and bumps
     * the shared call counter.
     */
    fun getEntityDetails(): Observable<VoiceOverPPTMissionVo> {
        return missionDetailsSubject.observeOn(Schedulers.io())
            .observeOnMain()
            .map { voiceOverPPTMissionVo }
            .observeOn(Schedulers.io())
            .map { missionEntity ->
                entityDetailsCallCount++
                updateDrafts()
                val data = queryData
                val draft = selectedDraft
                if (data != null && draft != null) {
                    // A submitted draft publishes its stored insight status, with 1 standing in
                    // for a missing draft order or session number; an unsubmitted one starts
                    // generation.
                    if (draft.isSubmitted) {
                        recorder.publishInsightStatus(
                            data.entityId,
                            draft.id,
                            draft.activityRecordId ?: "",
                            draft.remoteDraftOrder ?: 1,
                            draft.submittedSessionNo ?: 1
                        )
                    } else {
                        recorder.startInsightGeneration(data.entityId, draft.id)
                    }
                }
                // A path whose file is gone is dropped so the screen won't try to open it.
                if (!fileExists(pdfPath)) {
                    pdfPath = ""
                }
                // On the first load, reuse the PDF of the latest draft if it is still on the device
                if (entityDetailsCallCount == 1) {
                    // With no drafts the screen opens in new-recording mode; the PDF reuse below
                    // applies only to learner-supplied slides when no path is set and the newest
                    // draft's file still exists.
                    isNewRecording = voiceOverPPTMissionVo.allDrafts.isEmpty()
                    if (!voiceOverPPTMissionVo.isAdminAddedPDF &&
                        pdfPath.isEmpty() &&
                        voiceOverPPTMissionVo.allDrafts.isNotEmpty() &&
                        fileExists(voiceOverPPTMissionVo.allDrafts[voiceOverPPTMissionVo.allDrafts.size - 1].pptPath)
                    ) {
                        pdfPath = voiceOverPPTMissionVo.allDrafts[voiceOverPPTMissionVo.allDrafts.size - 1].pptPath
                    }
                }
                // Free space in megabytes must exceed the mission's threshold; isDraftPersent is
                // set whenever the repository has any pending drafts.
                missionEntity.isInternalSpaceAvailable =
                    availableStorageMb() > missionEntity.thresholdSpaceRequired
                missionEntity.isDraftPersent = coachingMissionDataSource.pendingCount > 0
                missionEntity
            }
            .observeOnMain()
            .doOnNext { updateViewState() }
    }

    fun getMissionBasicDetails(entityId: String, entityVersion: Int): Observable<Unit> {
        // The key stream is just the learner id; take(1) keeps only the first details, and the
        // Unit emitted means voiceOverPPTMissionVo is now set.
        return getBasicDetailsKey(entityId, entityVersion)
            .switchMap { coachingMissionDataSource.getMissionDetails(entityId, entityVersion, it) }
            .take(1L)
            .map<Unit> { basicDetailVo ->
                voiceOverPPTMissionVo = basicDetailVo.getVoiceOverPPTMissionVo()
            }
    }

    private fun getBasicDetailsKey(entityId: String, entityVersion: Int): Observable<String> {
        return Observable.just(userContext.getLearnerId())
    }

    fun refreshMissionDetails() {
        missionDetailsSubject.onNext(true)
    }

    fun onDraftSelected(draftVo: AldeVanVo) {
        selectedDraft = draftVo
        refreshMissionDetails()
    }

    /**
     * Starts a session with the entity id, learner id and version, leaving the last two request
     * fields null; a failure is reported under this page's name before it is turned into a Result.
     */
    fun getStartSessionStream(queryData: CoachingMissionLearnerQueryData): Single<Result<CoachingMissionEntitySessionSummary>> {
        return coachingMissionDataSource.startMissionSession(
            CreateSessionRequestObject(
                queryData.entityId,
                userContext.getLearnerId(),
                queryData.entityVersion,
                null,
                null
            ),
            source = seriesId
        )
            .doOnError {
                it.reportThrowable(
                    getTrackingPageName(),
                    ErrorVisibility.INTERNAL,
                    ErrorSource.PAGE_VIEW,
                    "getStartSessionStream"
                )
            }
            .mapToResultOrError()
    }

    /**
     * Without queryData this yields false at once. On success the active draft is tracked and
     * submitted with its attachments and page timings; on error the throwable goes to
     * errorConsumer. Either way the Single emits the result's success flag. If neither draft
     * exists, activeDraft throws inside Single.create, which delivers it as an error.
     */
    fun startSessionAndSubmit(): Single<Boolean> {
        return queryData?.let { data ->
            getStartSessionStream(data).flatMap { result ->
                Single.create<Boolean> { emitter ->
                    when (result) {
                        is Result.Success -> {
                            val draft = activeDraft
                            MissionEventTracker.trackDraftSubmitClicked(missionAnalyticsValue, draft.recordedLength, draft.id)
                            missionSubmitter.submit(
                                data.entityId,
                                data.entityVersion,
                                entityVo?.title ?: "",
                                data.learnerId,
                                attachments,
                                EntityType.VOICE_OVER_PPT_COACHING,
                                buildVoiceOverData(draft.recordedPPTTimeMap),
                                draft.id,
                                seriesId,
                                getTrackingPageName()
                            )
                        }

                        is Result.Error -> errorConsumer().accept(result.throwable)
                    }
                    emitter.onSuccess(result.isSuccess)
                }
            }
        } ?: Single.just(false)
    }

    /**
     * Each entry becomes page and timestamp in map order: {0 → 1, 12000 → 2} gives (1, 0) then (2,
     * 12000).
     */
    private fun buildVoiceOverData(map: Map<Long, Int>): List<VoiceOverData> = map.map {
        VoiceOverData(it.value, it.key)
    }

    /**
     * Depends on activeDraft, so it throws when neither draft exists. For draft id "abc" the PDF
     * goes as "abc-1" only when the learner supplied it, and the audio always goes as "abc-2".
     */
    val attachments: List<AttachmentVo>
        get() {
            val attachList = ArrayList<AttachmentVo>()
            val draft = activeDraft
            if (!draft.pptUploadedByAdmin) {
                attachList.add(
                    AttachmentVo(
                        draft.id + "-1",
                        MediaType.DOCUMENT_PDF.id,
                        draft.pptPath
                    )
                )
            }
            attachList.add(AttachmentVo(draft.id + "-2", MediaType.AUDIO.id, draft.audioUrl))
            return attachList
        }

    /**
     * The recordings folder is made when this stream is built, not per event.
     */
    fun startRecording(): Observable<AldeVanVo?> {
        val recordingsDir = File(DraftAudioPaths.getMissionDirectory(resourceHelper.context))
        if (!recordingsDir.exists()) {
            recordingsDir.mkdirs()
        }
        return viewEvents.filter { it is VOPViewComponents.StartRecording }
            .map {
                // Starting cancels the countdown so its leftover subscription doesn't block the
                // next startCountDown.
                cancelCountdownTimer()
                val order = maxDraftOrder + 1
                val audioPath = DraftAudioPaths.getDraftAudioPath(
                    resourceHelper.context,
                    voiceOverPPTMissionVo.id,
                    order
                )
                // Admin slides are referenced by their URL, learner slides by the picked path.
                val pptPath = if (voiceOverPPTMissionVo.isAdminAddedPDF) voiceOverPPTMissionVo.pdfUrl else pdfPath
                AudioRecorder.getInstance().start(audioPath)
                recordingDraft = createDraft(order, pptPath, audioPath)
                recordingDraft
            }
    }

    /**
     * A start tap with no loaded slides only posts PdfNotLoadedError. Otherwise permissions are
     * requested, and only a full grant emits; switchMap drops a pending request when a new tap
     * arrives.
     */
    fun startCountDownClicked(): Observable<Boolean> {
        return viewEvents.filter { it is VOPViewComponents.StartCountDown }
            .doOnNext {
                if (pdfDocInfo == null) {
                    messageRelay.accept(PdfNotLoadedError)
                }
            }
            .filter { pdfDocInfo != null }
            .switchMap { event ->
                ensurePermissionsGranted((event as VOPViewComponents.StartCountDown).fragment)
            }
            .map { true }
    }

    /**
     * With a countdown of 3 the interval emits 0 to 3, mapped to 3, 2, 1, 0 one second apart, the
     * first a second after the call; at 0 it posts StartRecording, which the startRecording stream
     * acts on.
     */
    fun startCountDown(fragment: Fragment) {
        // A count down is already running
        if (countDownDisposable.size() >= 1) {
            return
        }
        // The finished subscription stays in the composite until cancelCountdownTimer clears it,
        // so a second countdown can't start before that.
        countDownDisposable.add(
            Observable.interval(1L, TimeUnit.SECONDS)
                .take((voiceOverPPTMissionVo.countDownForStartRecording + 1).toLong())
                .map { value -> voiceOverPPTMissionVo.countDownForStartRecording - value }
                .subscribe({ value ->
                    countDownValue = value
                    countDownRemaining.onNext(value.toInt())
                    if (value == 0L) {
                        viewEvents.onNext(VOPViewComponents.StartRecording(fragment))
                    }
                }, ::handleThrowable)
        )
    }

    /**
     * clear rather than dispose, so the composite still accepts new countdowns; a zero value tells
     * closeScreenClicked that none is running.
     */
    private fun cancelCountdownTimer() {
        countDownDisposable.clear()
        countDownValue = 0L
    }

    /**
     * Dropping the doc info means the next start tap needs the viewer to report the slides again.
     */
    fun resetRecording() {
        pdfDocInfo = null
        AudioRecorder.getInstance().stop()
        cancelCountdownTimer()
    }

    fun permissionsStream(): Observable<List<PermissionChange>> = permissionsSubjectList

    private fun checkRequiredPermissions(fragment: Fragment): Observable<List<PermissionChange>> {
        // Asks for storage and microphone access; every result is also pushed to
        // permissionsSubjectList for permissionsStream subscribers.
        return PermissionUtils.requestPermissions(
            RxPermissions(fragment),
            listOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"),
            fragment
        ).doOnNext { permissionsSubjectList.onNext(it) }
    }

    private fun ensurePermissionsGranted(fragment: Fragment): Observable<Boolean> {
        // A refusal emits nothing, so the caller's chain simply waits.
        return checkRequiredPermissions(fragment)
            .filter { permissions -> PermissionUtils.isAllGranted(permissions) }
            .map { true }
    }

    fun turnOnPermissionClicked(): Observable<Triple<Boolean, Boolean, Boolean>> {
        // Emits whether all were granted, whether any was newly denied, and whether the screen is
        // still attached.
        return viewEvents.filter { it is VOPViewComponents.TurnOnPermission }
            .switchMap { turnOnPermission ->
                checkRequiredPermissions((turnOnPermission as VOPViewComponents.TurnOnPermission).fragment)
                    .map { permissions ->
                        Triple(
                            PermissionUtils.isAllGranted(permissions),
                            permissions.any { it.newPermissionState == PermissionState.DENY },
                            turnOnPermission.fragment.isAdded
                        )
                    }
            }
    }

    fun recordingUpdates(): Observable<TimeState> {
        // The side effects run only while this stream is subscribed, and once per subscriber,
        // since each one maps the shared recorder's events separately.
        return AudioRecorder.getInstance().events
            .map { event ->
                if (event is TimeState.Started) {
                    // The page shown at the start is stored at time 0, so the timeline always
                    // begins with a page.
                    pageTimeMap[0L] = recordingPageIndex
                    // Page timestamps subtract this start time from
                    // CalendarHelper.currentTimeMillis().
                    recordingStartedAt = event.millis
                } else if (event is TimeState.Timed) {
                    // Rechecked on every timer tick; when free space falls to the threshold, the
                    // screen is told through LowStorage.
                    voiceOverPPTMissionVo.isInternalSpaceAvailable =
                        availableStorageMb() > voiceOverPPTMissionVo.thresholdSpaceRequired
                    if (!voiceOverPPTMissionVo.isInternalSpaceAvailable) {
                        viewEvents.onNext(VOPViewComponents.LowStorage())
                    }
                } else if (event is TimeState.Stopped) {
                    // With no draft in progress nothing is copied, but the stop is still tracked
                    // with the last unsaved length.
                    recordingDraft?.let { draft ->
                        val (hours, minutes, seconds) =
                            splitDuration(getAudioDuration(draft.audioUrl, resourceHelper.context))
                        draft.hh = hours
                        draft.mm = minutes
                        draft.ss = seconds
                        draft.date = Date()
                        @Suppress("UNCHECKED_CAST")
                        draft.recordedPPTTimeMap = pageTimeMap.clone() as MutableMap<Long, Int>
                        recordingStartedAt = -1L
                        pageTimeMap.clear()
                        // The copy becomes the unsaved take, and recordingDraft is dropped so
                        // closing no longer counts as mid-recording.
                        unsavedDraft = draft.copy()
                        recordingDraft = null
                    }
                    MissionEventTracker.trackStopRecordingClicked(
                        missionAnalyticsValue,
                        unsavedDraft?.recordedLength?.toInt() ?: 0
                    )
                    isNewRecording = false
                }
                event
            }
    }

    fun saveUnsavedDraft(unsavedDraftVo: AldeVanVo) {
        MissionEventTracker.trackRecordingSaved(missionAnalyticsValue, unsavedDraftVo.recordedLength)
        coachingMissionDataSource.insertDrafts(unsavedDraftVo)
    }

    /**
     * Runs on an io thread. An unsaved take is stored and the drafts are reread; unsavedDraft is
     * cleared and true emitted even when there was none, and the refresh then shows the drafts.
     */
    fun saveDraftClicked(): Observable<Boolean> {
        return viewEvents.filter { it is VOPViewComponents.SaveDraft }
            .switchMap {
                Observable.create<Boolean> { emitter ->
                    val draft = unsavedDraft
                    if (draft != null) {
                        saveUnsavedDraft(draft)
                        val drafts = coachingMissionDataSource.getDrafts(
                            voiceOverPPTMissionVo.id,
                            voiceOverPPTMissionVo.pptMediaId
                        )
                        // Takes the last row returned, which is the new draft only when getDrafts
                        // lists it last; an empty list would throw here.
                        selectedDraft = drafts[drafts.size - 1]
                    }
                    unsavedDraft = null
                    emitter.onNext(true)
                }.subscribeOn(Schedulers.io())
            }
            .doOnNext { refreshMissionDetails() }
    }

    private fun createPdfPickerIntent(): Intent {
        // Opens the system picker limited to PDF content that can be opened as a stream.
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "application/pdf"
        intent.addCategory("android.intent.category.OPENABLE")
        return intent
    }

    fun browseFileFromLocal(): Observable<String> {
        // After a full permission grant the picker opens. Only an OK result carries on; its URI
        // string clears the doc info and sets new-recording mode even before the extension check,
        // and only a string ending in .pdf or .PDF replaces pdfPath and refreshes.
        return viewEvents.filter { it is VOPViewComponents.BrowseFile }
            .switchMap { event ->
                ensurePermissionsGranted((event as VOPViewComponents.BrowseFile).fragment)
                    .map { event }
            }
            .switchMap { event ->
                ActivityResultRelay.launchForResult(createPdfPickerIntent(), event.fragment, 301)
                    .filter { it.resultCode == Activity.RESULT_OK }
                    .applySchedulers()
                    .doOnNext { logDebug("vopr", "Browsed pdf") }
                    .observeOnIo()
                    .map { result -> result.data?.data?.toString().orEmpty() }
                    .doOnNext { pdfDocInfo = null }
                    .observeOnMain()
                    .doOnNext { isNewRecording = true }
                    .filter { isPdfFile(it) }
                    .map {
                        pdfPath = it
                        pdfPath
                    }
                    .doOnNext { refreshMissionDetails() }
            }
    }

    fun closeScreenClicked(): Observable<ExitDialogResult> {
        // The debounce folds taps within 100 ms into one, and a detached screen is ignored. The
        // checks go unsaved take, running countdown, running recording, then plain exit; in each
        // dialog the right button exits, and the result records whether it was pressed.
        return viewEvents.filter { it is VOPViewComponents.CloseScreen }
            .debounce(100L, TimeUnit.MILLISECONDS)
            .map { it as VOPViewComponents.CloseScreen }
            .filter { it.fragment.isAdded }
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap { event ->
                if (unsavedDraft != null) {
                    val title = resourceHelper.getString(R.string.exit_recording)
                    val message = resourceHelper.getString(R.string.exit_recording_info)
                    val exitText = resourceHelper.getString(R.string.exit)
                    val cancelText = resourceHelper.getString(com.caltavik.core.ui.R.string.cancel)
                    val activity = event.fragment.requireActivity()
                    ConfirmDialog(ConfirmDialog.ConfirmViewVo(title, message, cancelText, exitText, activity)).actions
                        .doOnNext { which ->
                            if (which == ConfirmDialog.ConfirmAction.RIGHT_BUTTON) exitScreen(event.closeType)
                        }
                        .map<ExitDialogResult> { which ->
                            ExitDialogResult.UnsavedExit(which == ConfirmDialog.ConfirmAction.RIGHT_BUTTON)
                        }
                } else if (countDownValue > 0L) {
                    // The countdown stops before the dialog, so cancelling the dialog leaves it
                    // stopped.
                    cancelCountdownTimer()
                    val title = resourceHelper.getString(R.string.exit_recording)
                    val message = resourceHelper.getString(R.string.on_count_down_recording_exit_info)
                    val exitText = resourceHelper.getString(R.string.exit)
                    val cancelText = resourceHelper.getString(com.caltavik.core.ui.R.string.cancel)
                    val activity = event.fragment.requireActivity()
                    ConfirmDialog(ConfirmDialog.ConfirmViewVo(title, message, cancelText, exitText, activity)).actions
                        .doOnNext { which ->
                            if (which == ConfirmDialog.ConfirmAction.RIGHT_BUTTON) exitScreen(event.closeType)
                        }
                        .map<ExitDialogResult> { which ->
                            ExitDialogResult.CountDownExit(which == ConfirmDialog.ConfirmAction.RIGHT_BUTTON)
                        }
                } else if (recordingDraft != null) {
                    val title = resourceHelper.getString(R.string.exit_recording)
                    val message = resourceHelper.getString(R.string.in_recording_exit_info)
                    val exitText = resourceHelper.getString(R.string.exit)
                    val cancelText = resourceHelper.getString(com.caltavik.core.ui.R.string.cancel)
                    val activity = event.fragment.requireActivity()
                    ConfirmDialog(ConfirmDialog.ConfirmViewVo(title, message, cancelText, exitText, activity)).actions
                        .doOnNext { which ->
                            if (which == ConfirmDialog.ConfirmAction.RIGHT_BUTTON) exitScreen(event.closeType)
                        }
                        .map<ExitDialogResult> { which ->
                            ExitDialogResult.RecordingExit(which == ConfirmDialog.ConfirmAction.RIGHT_BUTTON)
                        }
                } else {
                    exitScreen(event.closeType)
                    Observable.just<ExitDialogResult>(ExitDialogResult.Exited())
                }
            }
    }

    private fun exitScreen(closeType: Int) {
        // Only close type 2 also posts ExitRecording, which recordingStateChangeEffect turns into
        // DismissEffect; CaptureAction sends 1.
        if (closeType == 2) {
            viewEvents.onNext(VOPViewComponents.ExitRecording())
        }
        // The recorder stops and the in-progress draft is dropped before the unsaved audio is
        // deleted and the screen goes back.
        AudioRecorder.getInstance().stop()
        recordingDraft = null
        removeUnsavedDraft()
        navigationEvents.accept(AppNavEvent.GoBack())
    }

    // Deletes the audio file of a recording that was never saved
    private fun removeUnsavedDraft() {
        unsavedDraft?.let {
            val file = File(it.audioUrl)
            if (file.exists()) {
                file.delete()
            }
        }
        // Cleared whether or not the file was there.
        unsavedDraft = null
    }

    fun discardAndRecordAgain(): Observable<Boolean> {
        // Needs the screen attached to an activity; only the continue button deletes the unsaved
        // take and emits true, and cancelling emits nothing.
        return viewEvents.filter { it is VOPViewComponents.DiscardAndRecordAgain }
            .map { it as VOPViewComponents.DiscardAndRecordAgain }
            .doOnNext { subscribeMissionEvents(MissionEventTracker::trackDiscardClicked) }
            .filter { it.fragment.activity != null }
            .map<Activity> { it.fragment.requireActivity() }
            .switchMap { activity ->
                val title = resourceHelper.getString(R.string.new_recording)
                val message = resourceHelper.getString(R.string.new_recording_info)
                val continueText = resourceHelper.getString(com.caltavik.core.ui.R.string.continue_text)
                val cancelText = resourceHelper.getString(com.caltavik.core.ui.R.string.cancel)
                ConfirmDialog(ConfirmDialog.ConfirmViewVo(title, message, cancelText, continueText, activity)).actions
                    .map { it == ConfirmDialog.ConfirmAction.RIGHT_BUTTON }
                    .filter { it }
                    .map {
                        removeUnsavedDraft()
                        true
                    }
            }
            .doOnNext { result ->
                if (result) {
                    refreshMissionDetails()
                }
            }
    }

    override fun navigateBack() {
        navigationEvents.accept(AppNavEvent.GoBack())
    }

    fun setPdfDoc(docInfo: DocInfo) {
        pdfDocInfo = docInfo
    }

    /**
     * The id joins a random UUID, the mission id and the order: mission "m1" with order 3 gives
     * "<uuid>-m1-3". The page map starts empty and is filled when recording stops.
     */
    private fun createDraft(order: Int, pptPath: String, audioPath: String): AldeVanVo {
        val draftId = UUID.randomUUID().toString() + "-" + voiceOverPPTMissionVo.id + "-" + order
        return AldeVanVo(
            draftId,
            voiceOverPPTMissionVo.id,
            voiceOverPPTMissionVo.title,
            order,
            pptPath = pptPath,
            audioUrl = audioPath,
            recordedPPTTimeMap = LinkedHashMap<Long, Int>(),
            missionType = MissionType.VOICE_OVER_PPT,
            pptUploadedByAdmin = voiceOverPPTMissionVo.isAdminAddedPDF,
            pptMediaId = voiceOverPPTMissionVo.pptMediaId
        )
    }

    private fun isPdfFile(filePath: String): Boolean {
        // Only the exact lower-case and upper-case endings pass; ".Pdf" is rejected.
        return filePath.endsWith(".pdf") || filePath.endsWith(".PDF")
    }

    // The screen's calls, under the names the screen makes them by: its buttons come in as RecordAction, which the
    // view model's own view events (VOPViewComponents) carry on; its streams are the view model's own.

    /** The screen's buttons. An action that carries the screen keeps it for the steps that need it later. */
    val viewEventsSubject: PublishSubject<RecordAction> = PublishSubject.create<RecordAction>().also { actions ->
        actions.subscribe({ action -> toViewEvent(action)?.let { viewEvents.onNext(it) } }, ::handleThrowable).addTo(disposables)
    }

    /**
     * The last screen that came with an action; discard and permission actions reuse it and are
     * dropped until one has arrived.
     */
    private var screen: Fragment? = null

    /**
     * Start maps to removing the picked PDF. Playback asks for permissions only when autoPlay is
     * set; otherwise it just remembers the screen. Unmatched actions give null and are dropped.
     */
    private fun toViewEvent(action: RecordAction): VOPViewComponents? = when (action) {
        is RecordAction.PreviousPageAction -> VOPViewComponents.PreviousPage()
        is RecordAction.NextPageAction -> VOPViewComponents.NextPage()
        is RecordAction.SaveDraftAction -> VOPViewComponents.SaveDraft()
        is RecordAction.StopRecordingAction -> VOPViewComponents.StopRecording()
        is RecordAction.ViewDraftsAction -> VOPViewComponents.BackToDrafts()
        is RecordAction.StartAction -> VOPViewComponents.RemovePdf()
        is RecordAction.FullScreenAction -> VOPViewComponents.ToggleOrientation()
        is RecordAction.StartRecordingAction -> VOPViewComponents.StartCountDown(action.fragment.also { screen = it })
        is RecordAction.BrowseFileAction -> VOPViewComponents.BrowseFile(action.fragment.also { screen = it })
        is RecordAction.CaptureAction -> VOPViewComponents.CloseScreen(action.fragment.also { screen = it }, 1)
        is RecordAction.PlaybackAction -> { screen = action.fragment; if (action.autoPlay) VOPViewComponents.TurnOnPermission(action.fragment) else null }
        is RecordAction.DiscardDraftAction, is RecordAction.PermissionAction -> screen?.let { VOPViewComponents.DiscardAndRecordAgain(it) }
        else -> null
    }

    /** The module, once the store has it. */
    fun entityUpdates(): Observable<EntityVo> = entitySubject

    /** The mission's details for the module, then its drafts and the screen's state. */
    fun fetchMissionDetails(entity: EntityVo): Observable<Unit> =
        getMissionBasicDetails(entity.id, entity.entityVersionOrLastPublishedVersion).doOnNext { refreshMissionDetails() }

    fun initInsights(data: CoachingMissionLearnerQueryData?) {
        queryData = data
    }

    fun updateLearnerQueryData(data: CoachingMissionLearnerQueryData?) {
        queryData = data
    }

    val learnerQueryData: CoachingMissionLearnerQueryData? get() = queryData

    /** The learner's query for the session: kept for the submission, which starts the session on the server. */
    fun startSessionStream(data: CoachingMissionLearnerQueryData): Observable<Unit> = Observable.fromCallable { queryData = data }

    fun setAnalyticsData(data: com.caltavik.android.vos.mission.analytics.MissionAnalyticsData) = updateMissionAnalytics(data)

    fun trackEvent(event: (com.caltavik.android.vos.mission.analytics.MissionAnalyticsData) -> Unit) = subscribeMissionEvents(event)

    /** The mission with its drafts, each time they change. */
    fun observeMission(): Observable<VoiceOverPPTMissionVo> = getEntityDetails()

    val draftItems: List<RecyclerRowItem<String>> get() = getDraftItems()

    /** What the screen shows: the unsaved recording, the admin's slides, the learner's own slides, or the drafts. */
    val currentState: Observable<AldeVanType>
        get() = viewStateSubject.map { state ->
            when (state) {
                is VOPViewState.Recorded -> AldeVanType.SaveDraftType()
                is VOPViewState.AdminPdf -> AldeVanType.AdminPptType()
                is VOPViewState.UploadPdf -> AldeVanType.UserPptType()
                is VOPViewState.Drafts -> AldeVanType.MultipleDraftType(multiple = state.isOnline)
            }
        }

    val currentDraft: AldeVanVo? get() = unsavedDraft ?: selectedDraft

    val recordingData: AldeVanVo get() = getDraftToPlay()

    /** Set while a recording runs. */
    val recorderProgressPercent: Long? get() = recordingDraft?.let { recordingStartedAt }

    val docInfo: DocInfo? get() = pdfDocInfo

    fun setDocInfo(info: DocInfo) = setPdfDoc(info)

    /**
     * An index of 0 shows as page 1.
     */
    val currentPageNumber: Int get() = recordingPageIndex.coerceAtLeast(1)

    /**
     * The page handlers and the Started event read this value, so it must stay current for page
     * timing to be right.
     */
    fun onPageChanged(pages: pdf.model.PageList) {
        recordingPageIndex = pages.page
    }

    /**
     * Each access builds a new stream from viewEvents.
     */
    val nextPdfPageClicked: Observable<Boolean> get() = goToNextPageClicked()

    val previousPdfPageClicked: Observable<Boolean> get() = goToPreviousClicked()

    val subjectRecorderEvents: Observable<TimeState> get() = recordingUpdates()

    val subjectCountDown: Observable<Int> get() = countDownRemaining

    /** A start tap with the slides loaded and the microphone allowed. */
    fun startRecordingClicks(): Observable<Boolean> = startCountDownClicked()

    /** The count down, then the recording. */
    fun startRecording(fragment: Fragment) = startCountDown(fragment)

    /**
     * Each call builds a new stream and repeats the folder check.
     */
    fun recordingStartedSubject(): Observable<AldeVanVo?> = startRecording()

    /** The steps of the screen's other buttons: back to the drafts, record new, another file, stop, discard, close. */
    fun completedViewSubject(): Observable<Any> = Observable.merge(listOf<Observable<out Any>>(
        // A confirmed discard (or record new) leads to the new recording.
        onBackToDrafts(), recordNewAudioClicked(), removePdf(), stopRecordingClicked(),
        discardAndRecordAgain().doOnNext { viewEvents.onNext(VOPViewComponents.RecordNew()) },
        browseFileFromLocal(), closeScreenClicked(), onManageDraftClicked()
    ))

    /** A saved draft. */
    val draftMinimiseSubject: Observable<Boolean> get() = saveDraftClicked()

    /**
     * A PublishSubject, so a play request made before the screen subscribes is lost.
     */
    private val playDraft: PublishSubject<Unit> = PublishSubject.create()

    fun shouldPlayAudio(): Observable<Unit> = playDraft

    /**
     * Selecting first makes getDraftToPlay return this draft when the play signal arrives.
     */
    fun showDraft(draft: AldeVanVo) {
        onDraftSelected(draft)
        playDraft.onNext(Unit)
    }

    /** The drafts' settings item: every mission's drafts, in the drafts screen. */
    fun showSettings() = openManageDrafts()

    fun getEntityRatingErrorSubject(): Observable<ErrorMessage> = messageRelay

    val recordingStateChangeEffect: Observable<RecordingUiEffect>
        get() = viewEvents.filter { it is VOPViewComponents.ExitRecording }.map { RecordingUiEffect.DismissEffect() }

    val shouldStartRecordingAfterMediaRecorderInit: Observable<List<PermissionChange>> get() = permissionsStream()

    val subjectOrientation: Observable<Triple<Boolean, Boolean, Boolean>> get() = turnOnPermissionClicked()

    /** Portrait or landscape, as the full-screen button asks. */
    val orientationSubject: Observable<Int>
        get() = toggleScreenOrientation().map {
            // Starting from 1, the first tap gives 0 and so landscape.
            if (it == 0) android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

    val permissionDenied: Observable<List<PermissionChange>> get() = permissionsStream().filter { !PermissionUtils.isAllGranted(it) }

    /**
     * Never emits and never completes.
     */
    val subjectEnableLocation: Observable<Unit> get() = Observable.never()

    fun turnOnPermissions() = refreshMissionDetails()

    fun fileClickSubject(): Observable<Unit> = Observable.never()

    /**
     * Starts false so a loader subscriber gets the hidden state at once.
     */
    private val submitting: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    fun showIndefiniteLoader(): Observable<Boolean> = submitting

    fun showSubmissionProgress() = submitting.onNext(true)

    /**
     * Hides the loader and reloads drafts so the submitted state shows.
     */
    fun onSubmitCompleted() {
        submitting.onNext(false)
        refreshMissionDetails()
    }

    fun submitDraft(): Single<Boolean> = startSessionAndSubmit()

    /** The learner confirms the submission of the draft. */
    fun confirmSubmission(fragment: Fragment): Observable<Boolean> {
        // The dialog shows as soon as this is called, not on subscription; requireActivity throws
        // if the screen is detached.
        val dialog = ConfirmDialog(ConfirmDialog.ConfirmViewVo(
            resourceHelper.getString(R.string.submit_draft), resourceHelper.getString(R.string.submit_draft_info),
            resourceHelper.getString(com.caltavik.core.ui.R.string.cancel), resourceHelper.getString(R.string.submit), fragment.requireActivity()
        ))
        dialog.show()
        // Only the first button press counts; true means the submit button.
        return dialog.actions.take(1).map { it == ConfirmDialog.ConfirmAction.RIGHT_BUTTON }
    }

    /**
     * Errors are delivered on the main thread.
     */
    fun errorObservable(): Observable<ErrorMessage> = messageRelay.observeOn(AndroidSchedulers.mainThread())

    fun warningObservable(): Observable<ErrorMessage> = Observable.never()

    fun onViewReady() = refreshIfLoaded()

    private fun refreshIfLoaded() {
        // Skips the refresh until the mission is loaded, since getEntityDetails reads
        // voiceOverPPTMissionVo.
        if (this::voiceOverPPTMissionVo.isInitialized) refreshMissionDetails()
    }

    fun observeInsightStatus(): Observable<Pair<DraftTarget, Boolean>> = insightStatusUpdates()

    /**
     * Anything other than a DraftTarget is ignored.
     */
    fun openAiInsight(insight: Any?) {
        (insight as? DraftTarget)?.let { onInsightStatusClicked(it) }
    }

    fun handleInsightClick(data: CoachingMissionLearnerQueryData, insight: Any?, fragment: Fragment) = openAiInsight(insight)

    /**
     * Defaults to 1 when there is no selected draft or no stored number.
     */
    val sessionNo: Int get() = selectedDraft?.submittedSessionNo ?: 1

    val submissionId: String get() = selectedDraft?.id ?: ""

    fun retryInsightGeneration(data: CoachingMissionLearnerQueryData, entityId: String, insight: Any?, sessionNo: Int, submissionId: String) =
        recorder.startInsightGeneration(entityId, submissionId)

    /** The screen stopped: a running recording ends. */
    fun onScreenStopped() = AudioRecorder.getInstance().stop()

    companion object

    interface ViewModelInjector : BaseViewModelFactory<VoiceOverPPTRecordingFragmentViewModel>
}
