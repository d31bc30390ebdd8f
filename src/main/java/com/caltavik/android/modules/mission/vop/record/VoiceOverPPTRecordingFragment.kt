/*
 * Shows a slide deck as a PDF, records a voice-over while the learner pages through it, plays
 * recorded drafts back with the pages kept in step with the audio, and submits a chosen draft. The
 * deck is either a remote PDF supplied with the mission or a file the learner browses to. Taps on
 * controls are mapped to RecordAction values and pushed into the view model's viewEventsSubject.
 * The view model answers through streams (current mode, recorder ticks, countdown, UI effects,
 * errors) that this fragment renders mostly by showing and hiding views. onViewCreated must build
 * pdfView, audioView and the drafts adapter before subscribeToViewModel runs, because those
 * subscriptions read all three. Each entity update rebuilds the learner query data, fetches
 * mission details and then rewires session, insight and mission subscriptions through setupModel.
 */
package com.caltavik.android.modules.mission.vop.record

import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import analytics.MissionEvents
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.mission.DeeplinkHandler
import app.mission.EmptyState
import app.mission.FileNotExistsError
import app.mission.PathNotFoundError
import app.mission.PptRenderingWaiting
import app.mission.UnsupportedFormatError
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.mediaplayer.PlayerStateEvent
import com.caltavik.android.mediaplayer.R as MediaPlayerR
import com.caltavik.android.modules.content.base.MediaContext
import com.caltavik.android.modules.content.media.audio.AudioView
import com.caltavik.android.modules.content.media.audio.AudioViewModel
import com.caltavik.android.modules.mission.base.InsightGenerationBottomSheet
import com.caltavik.android.vos.ExternalAudioVO
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import com.caltavik.android.vos.mission.submission.AldeVanSettingsVo
import com.caltavik.android.vos.mission.submission.AldeVanVo
import com.caltavik.core.ui.R as CoreR
import com.caltavik.mission.learner.R
import app.databinding4.VoiceOverRecordingBinding
import aldevan.DraftItemDelegate
import aldevan.DraftSettingsDelegate
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import fragment.handleErrorWarningRequired
import fragment.handleNoInternetErrorResult
import fragment.showSnackbar
import mission.insight.BaseInsightFragment
import mission.insight.InsightGenerationBottomSheetAction
import mission.insight.InsightSheetClickAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import learner.BR
import app.ui2.showErrorsAsToast
import pdf.view.PdfPageState
import pdf.view.PdfScale
import pdf.view.PdfViewContract
import pdf.view.PdfViewer
import player.PlayerConfig
import app.util2.ResourceProvider
import app.reviewer.di.observeOnMain
import app.result.submitWhenOnline
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.subscribeMainObserveMain
import app.reviewer.di.throttleClicks
import activity.setKeepScreenOn
import app.session.AppSessionStore
import timber.log.Timber
import analytics.ModuleViewedEvents
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util.CoachingMissionQueryBuilder
import app.util.LinkRouter
import app.util.LogUtils
import app.util.TimeState
import app.util.DateTimeUtils.formatHoursMinutesSeconds
import app.util.showPermissionDenied
import app.util.toVisibilityOrGone
import app.util.toVisibilityOrInvisible
import views.applyAlpha
import views.setEnabledState
import ui.fragments.setVisibilityIfPresent

/**
 * All collaborators come in through the constructor, so Android can only recreate this fragment
 * through a FragmentFactory that supplies them; the default no-argument path cannot build it.
 */
class VoiceOverPPTRecordingFragment(
        private val viewModelFactory: VoiceOverPPTRecordingFragmentViewModel.ViewModelInjector,
        private val navigator: DeeplinkHandler,
        private val userContext: AppSessionStore,
        private val resourceHelper: ResourceProvider,
        private val audioViewModelFactory: AudioViewModel.AudioViewModelFactory
) : BaseInsightFragment<VoiceOverRecordingBinding, VoiceOverPPTRecordingFragmentViewModel>(R.layout.voice_over_ppt_fragment) {

    /**
     * The view model is built lazily by FragmentViewModelFactory from the injector, the fragment
     * and its arguments; Bundle.EMPTY is passed when the fragment has no arguments, so the factory
     * always receives a bundle.
     */
    override val viewModel: VoiceOverPPTRecordingFragmentViewModel by viewModels { viewmodel2.FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY) }
    /**
     * Assigned in onViewCreated; touching it earlier throws UninitializedPropertyAccessException,
     * which is why every stream that uses it is subscribed later.
     */
    private lateinit var pdfView: PdfViewContract
    /**
     * Built by setupDraftsRecycler; holds both draft rows and the settings row, and
     * handleDraftClick reads rows from it by adapter position.
     */
    private lateinit var itemizedPagedRecyclerDraftsAdapter: ItemListAdapter<String, RecyclerRowItem<String>>
    /**
     * Null until setupSelectedDraft runs on the first entity update; subscribeGenerateInsight and
     * onInsightGenerationBottomSheetAction return early while it is null.
     */
    private var coachingMissionLearnerQueryData: CoachingMissionLearnerQueryData? = null
    /**
     * Created in onViewCreated but only initialized one second after onStart, then fed audio URIs
     * by showSelectedDraft and the Stopped recording event.
     */
    private lateinit var audioView: AudioView
    /**
     * Holds the current mission subscription, so a later call to subscribeOnVoiceOverMission can
     * take the old one out of disposables before adding a new one.
     */
    private var missionDisposable: Disposable? = null

    /**
     * Replaces the whole draft list with the view model's current draftItems; called after every
     * mission emission so the list follows the mission.
     */
    private fun updateDrafts(model: VoiceOverPPTRecordingFragmentViewModel) {
        itemizedPagedRecyclerDraftsAdapter.updateItems(model.draftItems)
    }

    /**
     * Runs after each successful fetchMissionDetails. The order matters: insight wiring needs
     * coachingMissionLearnerQueryData, which the preceding map step has just filled, and
     * initInsights receives the same value before the mission stream is subscribed.
     */
    private fun setupModel(model: VoiceOverPPTRecordingFragmentViewModel) {
        subscribeGenerateInsight(viewModel)
        subscribeSession(model)
        model.initInsights(coachingMissionLearnerQueryData)
        subscribeOnVoiceOverMission(model)
    }

    /**
     * Sends a PlaybackAction with autoPlay false; onStart calls it so the view model can re-check
     * playback state each time the screen becomes visible.
     */
    private fun sendPlaybackEvent() {
        viewModel?.viewEventsSubject?.onNext(createPlaybackAction(false))
    }

    /**
     * Depends on the query data handed to updateLearnerQueryData in setupSelectedDraft; the !!
     * throws NullPointerException if the view model still holds null when this runs.
     */
    private fun subscribeSession(model: VoiceOverPPTRecordingFragmentViewModel) {
        disposables.add(
                model
                        .startSessionStream(model.learnerQueryData!!)
                        .subscribe()
        )
    }

    /**
     * Applies one visibility to the three view-drafts labels, one each in the storage, browse and
     * controls panels, so whichever panel is on screen shows the same choice.
     */
    private fun setBottomControlsVisibility(visibility: Int) {
        binding.storageCheckView.viewDraftsTv.setVisibilityIfPresent(visibility)
        binding.browseView.viewDraftsTv.setVisibilityIfPresent(visibility)
        binding.controlsBar.viewDraftsTv.setVisibilityIfPresent(visibility)
    }

    /**
     * A count of zero clears and hides the timer. Any other count, for example 3, writes "3" into
     * the timer and hides the close, retake, mic, play and view-drafts controls, so none of them
     * can be tapped while the countdown runs.
     */
    private fun showCountDown(count: Int) {
        LogUtils.logWithStack("vopr", "Count Down $count")
        if (count == 0) {
            binding.controlsBar.timerText.text = ""
            binding.controlsBar.timerText.visibility = View.GONE
        } else {
            binding.closeScreenIv.setVisibilityIfPresent(View.INVISIBLE)
            binding.retakeIcon.setVisibilityIfPresent(View.INVISIBLE)
            binding.micIcon.setVisibilityIfPresent(View.INVISIBLE)
            binding.controlsBar.timerText.text = count.toString()
            binding.controlsBar.timerText.setVisibilityIfPresent(View.VISIBLE)
            binding.controlsBar.playIcon.setVisibilityIfPresent(View.INVISIBLE)
            setBottomControlsVisibility(View.GONE)
        }
    }

    /**
     * micIcon is bound to FullScreenAction, so its image mirrors orientation: landscape shows the
     * small-screen image to leave fullscreen, portrait shows the full-screen image to enter it.
     */
    private fun updateFullscreenIcon() {
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.micIcon.setImageResource(MediaPlayerR.drawable.ic_small_screen)
        } else {
            binding.micIcon.setImageResource(MediaPlayerR.drawable.ic_full_screen)
        }
    }

    /**
     * The lint suppression covers setting a fixed orientation on the host activity; when the
     * fragment is detached, activity is null and nothing happens.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun setOrientation(orientation: Int) {
        activity?.requestedOrientation = orientation
    }

    /**
     * Forwards the insight chosen in the bottom sheet to the view model, which decides how to open
     * it.
     */
    private fun openInsight(insight: Any?) {
        viewModel?.openAiInsight(insight)
    }

    /**
     * Wires every view model and view stream to this screen. It reads pdfView and the adapter, so
     * it depends on onViewCreated having run first.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        val model = viewModel

        subscribeSubmitClicks(model)
        bindClickActions(model)
        subscribeAiInsightStatus(model)
        // Scrolls the drafts strip to the page index the view model reports. Repeated indexes are
        // dropped, and the one-second delay gives the list time to lay out before scrolling.
        // Errors are ignored.
        disposables.add(
            model.pageIndexSubject.distinctUntilChanged().delay(1, TimeUnit.SECONDS).observeOnMain().subscribe({ position ->
                binding.recordingCompletedView.recyclerView.smoothScrollToPosition(position)
            }, {
            })
        )
        disposables.addAll(
                model.entityUpdates()
                    .map {
                        // Runs as a side effect before fetchMissionDetails, so the learner query
                        // data and analytics data are in place by the time setupModel runs for
                        // this entity.
                        setupSelectedDraft()
                        it
                    }
                    .switchMap { model.fetchMissionDetails(it) }
                    .subscribeIoObserveMain()
                    .subscribe({
                        // switchMap above means a newer entity update cancels a fetch still in
                        // flight, so only the latest entity reaches setupModel.
                        setupModel(model)
                    }, {
                    }),
                binding.docReadView.clicks().subscribe({
                    // docReadView covers the PDF area until document info arrives; while it is
                    // visible, a tap only explains that the deck is still rendering.
                    Toast.makeText(context, getString(R.string.waiting_for_ppt_rendering), Toast.LENGTH_SHORT).show()
                }, {
                }),
                model.permissionDenied
                    .subscribe({ permissionResults ->
                        permissionResults.showPermissionDenied(binding.permissionDeniedView.mainView)
                    }, {
                    }),
                model.subjectEnableLocation.subscribe({
                    // A request from the view model to enable location is answered by asking it to
                    // turn permissions on.
                    model.turnOnPermissions()
                }, {
                }),
                model.currentState.subscribeIoObserveMain().subscribe({ state ->
                    applyDraftMode(state)
                }, {
                }),
                pdfView.documentInfoStream.subscribeIoObserveMain().filter { isAdded }
                    .subscribe({ docInfo ->
                        binding.pdfLoadingView.visibility = View.GONE
                        // Once the PDF reports its document info, the page is fitted to the screen
                        // at the view model's currentPageNumber, so a reload returns to the page
                        // last shown rather than the first one.
                        pdfView.applyState(PdfPageState(PdfScale.PageFit, model.currentPageNumber))
                        // setDocInfo must come before any page selection is handled, because the
                        // page-selection stream below is filtered on docInfo being non-null.
                        model.setDocInfo(docInfo)
                        binding.docReadView.visibility = View.GONE

                    }, {
                        // On a load failure only the spinner is hidden and the error is logged;
                        // docReadView keeps whatever visibility it had.
                        binding.pdfLoadingView.visibility = View.GONE
                        Timber.e(it)
                    }),
                model.fileClickSubject().subscribe({
                    // Selecting a file drops back to portrait when the screen is in landscape;
                    // portrait is left unchanged.
                    updateOrientationAfterSave()
                }, {

                }),
                pdfView.pageNavigationInfoStream.subscribe(),
                pdfView.pageSelectionSubject.subscribeIoObserveMain().filter { isAdded && model.docInfo != null }
                    .subscribe({ pageChange ->
                        model.onPageChanged(pageChange)
                        // Runs after onPageChanged so the label and arrows read the page number
                        // the view model has just stored.
                        updatePageNumber(model.currentPageNumber)
                    }, {

                    }),
                model.nextPdfPageClicked.subscribe({
                    // Next and previous page requests from the view model are carried out on the
                    // PDF viewer, which then reports the new page through pageSelectionSubject.
                    pdfView.goNext()
                }, {

                }),
                model.previousPdfPageClicked.subscribe({
                    pdfView.goPrev()
                }, {

                }),
                model.subjectRecorderEvents.subscribeIoObserveMain()
                        .subscribe({ recordingEvent ->
                            handleRecordingEvent(recordingEvent, model)
                        }, {
                        }),
                model.subjectCountDown.subscribeMainObserveMain()
                        .subscribe({ count ->
                            showCountDown(count)
                        }, {
                        }),
                model.startRecordingClicks()
                        .subscribe({
                            // Recording is started with this fragment passed in, so the view model
                            // can work with the screen when recording begins.
                            model.startRecording(this)
                        }, {
                        }),
                model.recordingStartedSubject()
                        .subscribe({
                        }, {
                        }),
                model.completedViewSubject()
                        .subscribe({
                        }, {
                        }),
                binding.recordingCompletedView.recyclerView.itemClickObserver
                        .subscribe({ clickEvent ->
                            handleDraftClick(clickEvent, model)
                        }, {
                        }),
                model.draftMinimiseSubject
                        .subscribeIoObserveMain()
                        .subscribe({ result ->
                            if (result) {
                                // Only a true result shows the saved-draft snackbar; false is
                                // ignored.
                                showSnackbar(R.layout.voice_over_ppt_draft_saved_success)
                            }
                        }, {

                        }),
                model.shouldPlayAudio()
                        .subscribe({
                            // Starts playback of whatever URI audioView was last given.
                            audioView.play()
                        }, {
                        }),
                model.getEntityRatingErrorSubject().subscribe(),
                model.recordingStateChangeEffect.subscribeMainObserveMain()
                    .subscribe({ state ->
                        updateRecordingState(state, model)
                    }, {

                    }),
                model.shouldStartRecordingAfterMediaRecorderInit.subscribeIoObserveMain()
                        .subscribe({

                        }, {

                        }),
                model.subjectOrientation.subscribeMainObserveMain()
                        .subscribe({

                        }, {

                        }),
                model.orientationSubject.subscribeMainObserveMain()
                    .subscribe({ orientation ->
                        setOrientation(orientation)

                    }, {
                    }),
                model.showIndefiniteLoader()
                    .subscribeMainObserveMain()
                    .subscribe { loading ->
                        if (loading) {
                            // true shows a blocking loading dialog and false dismisses it, so
                            // every true should be followed by a false.
                            showDialog(CoreR.string.loading, CoreR.string.app_name)
                        } else {
                            dismissDialog()
                        }
                    }
        )
        // Error streams are subscribed only once per view model
        if (model.disposables11.size() == 0) {
            model.disposables11.addAll(
                    model.errorObservable().subscribe({ error ->
                        handleError(error)
                    }, {

                    }),
                    model.warningObservable().subscribe({

                    }, {

                    })
            )
        }
        // Called last, after every stream above is subscribed, so whatever it sets off finds the
        // subscribers already in place.
        model.onViewReady()
    }

    /**
     * setupModel calls this once per entity update. Taking the previous subscription out first
     * keeps at most one mission subscription held in missionDisposable.
     */
    private fun subscribeOnVoiceOverMission(model: VoiceOverPPTRecordingFragmentViewModel) {
        missionDisposable?.let { disposables.remove(it) }
        missionDisposable = model.observeMission().subscribeIoObserveMain().filter { isAdded }.subscribe({ mission ->
            binding.setVariable(app.binding.BR.model, mission)
            updateDrafts(model)
        }, {

        }).also { disposables.add(it) }
    }

    /**
     * Keeps the PDF page in step with draft playback. The player reports seconds, converted to
     * whole milliseconds and looked up as an exact key in recordedPPTTimeMap. For example, 12.5 s
     * becomes 12500; if the map holds page 4 at 12500 and the current page is 2, the viewer jumps
     * to page 4. A time with no exact key gives null and the page stays as it is.
     */
    private fun updateProgress(progress: PlayerStateEvent) {
        val model = viewModel
        if (model != null && progress is PlayerStateEvent.ProgressUpdate) {
            val playbackTime = (progress.second * 1000).toLong()
            val page = model.recordingData.recordedPPTTimeMap[playbackTime]
            LogUtils.logWithStack("vopr", "Progress Event : $playbackTime Page Found : $page")
            if (page != null && model.currentPageNumber != page) {
                pdfView.goToPage(page)
            }

        }
    }

    /**
     * Only DismissEffect changes the screen: close, play and the controls bar come back, stop and
     * timer hide, and the view-drafts labels show only when drafts exist and no recording is in
     * progress. Other effects are ignored.
     */
    private fun updateRecordingState(state: RecordingUiEffect, model: VoiceOverPPTRecordingFragmentViewModel) {
        when (state) {
            is RecordingUiEffect.DismissEffect -> {
                binding.closeScreenIv.setVisibilityIfPresent(View.VISIBLE)
                binding.controlsBar.container.setVisibilityIfPresent(View.VISIBLE)
                binding.controlsBar.playIcon.setVisibilityIfPresent(View.VISIBLE)
                binding.controlsBar.stopIcon.setVisibilityIfPresent(View.INVISIBLE)
                binding.controlsBar.timerText.setVisibilityIfPresent(View.INVISIBLE)
                val hasDrafts = model.voiceOverPPTMissionVo.allDrafts.isNotEmpty()
                val notRecording = model.recorderProgressPercent == null
                setBottomControlsVisibility((hasDrafts && notRecording).toVisibilityOrGone())
            }
            else -> {
            }
        }
    }

    /**
     * Renders recorder ticks. Started shows the elapsed-time text with stop disabled. Timed
     * updates the elapsed time and enables stop only once it passes minimumRecordingTime. Stopped
     * switches to the completed panel and loads the new recording into the player.
     */
    private fun handleRecordingEvent(state: TimeState, model: VoiceOverPPTRecordingFragmentViewModel) {
        if (state is TimeState.Started) {
            LogUtils.logWithStack("vopr", "Recording Started")
            binding.scoreText.setVisibilityIfPresent(View.VISIBLE)
            binding.controlsBar.playIcon.setVisibilityIfPresent(View.INVISIBLE)
            binding.controlsBar.stopIcon.isEnabled = false
            binding.controlsBar.stopIcon.setImageResource(R.drawable.ic_vop_stop_disabled_recording)
            binding.controlsBar.stopIcon.setVisibilityIfPresent(View.VISIBLE)
            binding.controlsBar.timerText.setVisibilityIfPresent(View.INVISIBLE)
            // Elapsed-time text starts from a fixed string resource until the first Timed tick
            // replaces it.
            binding.scoreText.text = getString(R.string.initial_time_for_recording)
        } else if (state is TimeState.Timed) {
            val time = state.millis
            LogUtils.logWithStack("vopr", "Recording Progress $time")
            binding.closeScreenIv.setVisibilityIfPresent(View.INVISIBLE)
            binding.scoreText.text = formatHoursMinutesSeconds(time)
            binding.retakeIcon.setVisibilityIfPresent(View.INVISIBLE)
            binding.micIcon.setVisibilityIfPresent(View.INVISIBLE)
            binding.controlsBar.timerText.setVisibilityIfPresent(View.INVISIBLE)
            // The comparison is inclusive: with a minimum of 5000 and a tick of 5000, stop stays
            // disabled; a tick of 5001 enables it.
            if (time <= model.voiceOverPPTMissionVo.minimumRecordingTime) {
                binding.controlsBar.stopIcon.isEnabled = false
                binding.controlsBar.stopIcon.setImageResource(R.drawable.ic_vop_stop_disabled_recording)
            } else {
                binding.controlsBar.stopIcon.isEnabled = true
                binding.controlsBar.stopIcon.setImageResource(R.drawable.ic_vop_stop_recording)
            }
        } else if (state is TimeState.Stopped) {
            // A finished recording always returns to portrait when the screen is in landscape
            // before the completed panel is shown.
            updateOrientationAfterSave()
            LogUtils.logWithStack("vopr", "Recording Stopped")
            binding.closeScreenIv.setVisibilityIfPresent(View.VISIBLE)
            binding.audioContainer.setVisibilityIfPresent(View.VISIBLE)
            binding.controlsBar.container.setVisibilityIfPresent(View.GONE)
            binding.recordingCompletedView.completedContainer.setVisibilityIfPresent(View.VISIBLE)
            binding.recordingCompletedView.saveDraftContainer.setVisibilityIfPresent(View.VISIBLE)
            binding.vopPreviousIv.setVisibilityIfPresent(View.INVISIBLE)
            binding.scoreText.setVisibilityIfPresent(View.GONE)
            binding.vopNextIv.setVisibilityIfPresent(View.INVISIBLE)
            binding.recordingCompletedView.draftsContainer.setVisibilityIfPresent(View.GONE)
            binding.pageNumberText.setVisibilityIfPresent(View.INVISIBLE)
            binding.retakeIcon.setVisibilityIfPresent(View.INVISIBLE)
            binding.micIcon.setVisibilityIfPresent(View.INVISIBLE)
            // The !! means unsavedDraft must be set by the time Stopped arrives; if it is null,
            // this throws NullPointerException.
            audioView.setUri(model.unsavedDraft!!.audioUrl)
        }
    }

    /**
     * Each listed view's throttled clicks are mapped to one fixed action object, built once with
     * this list, and fed straight into viewEventsSubject. Both submit buttons emit SubmitAction
     * here and also drive the separate pipeline in subscribeSubmitClicks.
     */
    private fun bindClickActions(model: VoiceOverPPTRecordingFragmentViewModel) {
        for ((view, action) in arrayListOf<Pair<View, RecordAction>>(
                binding.vopPreviousIv to RecordAction.PreviousPageAction(),
                binding.vopNextIv to RecordAction.NextPageAction(),
                binding.recordingCompletedView.saveDraftTv to RecordAction.SaveDraftAction(),
                binding.recordingCompletedView.submitDraftTv to RecordAction.SubmitAction(),
                binding.recordingCompletedView.submitDraftSecondTimeTv to RecordAction.SubmitAction(),
                binding.recordingCompletedView.discardDraftTv to RecordAction.DiscardDraftAction(),
                binding.controlsBar.playIcon to RecordAction.StartRecordingAction(this),
                binding.controlsBar.stopIcon to RecordAction.StopRecordingAction(),
                binding.browseView.browseFileTv to RecordAction.BrowseFileAction(this),
                binding.storageCheckView.viewDraftsTv to RecordAction.ViewDraftsAction(),
                binding.browseView.viewDraftsTv to RecordAction.ViewDraftsAction(),
                binding.controlsBar.viewDraftsTv to RecordAction.ViewDraftsAction(),
                binding.retakeIcon to RecordAction.StartAction(),
                binding.storageCheckView.actionTv to RecordAction.StorageAction(),
                binding.micIcon to RecordAction.FullScreenAction()
        )) {
            // The subject itself is the observer, so the view model receives the action object
            // unchanged on every throttled click.
            view.clicks().throttleClicks().map { action }.subscribe(model.viewEventsSubject)
        }
        // The permission button sends a PlaybackAction with autoPlay true, built at click time so
        // the settings flag reflects the button's label at that moment.
        binding
                .permissionDeniedView
                .actionButton
                .clicks()
                .throttleClicks()
                .map { createPlaybackAction(true) }
                .subscribe(model.viewEventsSubject)
        binding
                .closeScreenIv
                .clicks()
                .throttleClicks()
                .map {
                    // Built per click rather than once, so the orientation read from
                    // resourceHelper's configuration is the one current when the close button is
                    // tapped.
                    RecordAction.CaptureAction(this, resourceHelper.context().resources.configuration.orientation)
                }
                .subscribe(model.viewEventsSubject)
        // The retake text first starts audio playback, then emits a PermissionAction that holds
        // the activity as it was when the bindings were made.
        for ((view, action) in arrayListOf<Pair<View, RecordAction>>(
                binding.recordingCompletedView.retakeTv to RecordAction.PermissionAction(activity)
        )) {
            view.clicks()
                    .throttleClicks()
                    .doOnNext { audioView.play() }
                    .map { action }
                    .subscribe(model.viewEventsSubject)
        }
    }

    /**
     * The second argument is true when the permission button currently reads the go-to-settings
     * string, so the button's label decides whether the action opens settings.
     */
    private fun createPlaybackAction(autoPlay: Boolean) = RecordAction.PlaybackAction(
            this,
            binding.permissionDeniedView.actionButton.text.toString() == getString(CoreR.string.go_to_settings),
            autoPlay
    )

    /**
     * Rebuilds learner query data from the session store and the current entity, records analytics
     * data only when entityVo is non-null, and hands the query data to the view model for the
     * session and insight calls that follow.
     */
    private fun setupSelectedDraft() {
        coachingMissionLearnerQueryData = CoachingMissionQueryBuilder.buildLearnerQuery(userContext, viewModel.entityVo)
        viewModel?.let { model ->
            model.entityVo?.let { model.setAnalyticsData(MissionAnalyticsData(it)) }
            model.updateLearnerQueryData(coachingMissionLearnerQueryData)
        }
    }

    /**
     * The clicked row is looked up by position: a draft row opens that draft, the settings row is
     * tracked and opens draft settings, and any other row type is ignored.
     */
    private fun handleDraftClick(it: app.recycler2.ItemClickEvent, model: VoiceOverPPTRecordingFragmentViewModel) {
        when (val adapterItem = itemizedPagedRecyclerDraftsAdapter.getItem(it.position)) {
            is AldeVanVo -> model.showDraft(adapterItem)
            is AldeVanSettingsVo -> {
                model.trackEvent(MissionEvents::draftSettingsClicked)
                model.showSettings()
            }
        }
    }

    /**
     * Rebuilds the whole screen for one of four modes: admin deck, user deck, browsing saved
     * drafts, or reviewing an unsaved take. hasRecordedAudio is true while recorderProgressPercent
     * is non-null, and in that case play gives way to stop, timer and elapsed time, while retake
     * and mic are hidden.
     */
    private fun applyDraftMode(state: AldeVanType) {
        val model = viewModel
        val hasRecordedAudio = model.recorderProgressPercent != null
        when (state) {
            is AldeVanType.AdminPptType -> {
                LogUtils.logWithStack("vopr", "Admin PPT Mode")
                if (hasRecordedAudio) {
                    LogUtils.logWithStack("vopr", "In Recording mode")
                }
                binding.closeScreenIv.setVisibilityIfPresent(View.VISIBLE)
                binding.titleText.setVisibilityIfPresent(View.VISIBLE)
                binding.insightStatus?.visibility = View.GONE
                binding.pdfContainer.setVisibilityIfPresent(View.VISIBLE)
                binding.audioContainer.setVisibilityIfPresent(View.GONE)
                binding.docReadView.setVisibilityIfPresent(View.GONE)
                binding.pdfLoadingView.setVisibilityIfPresent(View.VISIBLE)
                binding.pageNumberText.setVisibilityIfPresent(View.VISIBLE)
                // Retake shows only when nothing is recording and the PDF is not admin-added; mic
                // shows only when nothing is recording and internal space is available. For
                // example, with no recording, an admin PDF and enough space, retake is invisible
                // and mic is visible.
                binding.retakeIcon.setVisibilityIfPresent((!hasRecordedAudio && !model.voiceOverPPTMissionVo.isAdminAddedPDF).toVisibilityOrInvisible())
                binding.micIcon.setVisibilityIfPresent((!hasRecordedAudio && model.voiceOverPPTMissionVo.isInternalSpaceAvailable).toVisibilityOrInvisible())
                val pdfURL = model.voiceOverPPTMissionVo.pdfUrl
                LogUtils.logWithStack("vopr", "Loading Admin Uploaded PPT : $pdfURL")

                // Admin decks load from the pdfUrl string through loadPdf, while user decks
                // further down use loadPdfFile with a local path.
                pdfView.loadPdf(pdfURL)
                binding.browseView.container.setVisibilityIfPresent(View.GONE)
                binding.controlsBar.container.setVisibilityIfPresent(View.VISIBLE)
                binding.vopPreviousIv.setVisibilityIfPresent(model.voiceOverPPTMissionVo.isInternalSpaceAvailable.toVisibilityOrGone())
                binding.scoreText.setVisibilityIfPresent(hasRecordedAudio.toVisibilityOrGone())
                binding.vopNextIv.setVisibilityIfPresent(model.voiceOverPPTMissionVo.isInternalSpaceAvailable.toVisibilityOrGone())
                binding.controlsBar.playIcon.setVisibilityIfPresent((!hasRecordedAudio).toVisibilityOrInvisible())
                binding.controlsBar.stopIcon.setVisibilityIfPresent(hasRecordedAudio.toVisibilityOrInvisible())
                binding.controlsBar.timerText.setVisibilityIfPresent(hasRecordedAudio.toVisibilityOrGone())
                // Has an effect only once docInfo is known; on a first load docInfo is still null,
                // so the label and arrows are set later by page selection events.
                updatePageNumber(1)
                binding.recordingCompletedView.completedContainer.setVisibilityIfPresent(View.GONE)
                setBottomControlsVisibility((model.voiceOverPPTMissionVo.allDrafts.isNotEmpty() && !hasRecordedAudio).toVisibilityOrGone())
                showSelectedDraft(model.currentDraft)

                // Handle Storage state
                updateStorageState(model)

            }
            is AldeVanType.UserPptType -> {
                LogUtils.logWithStack("vopr", "User PPT Mode")

                // TextUtils.isEmpty treats both null and an empty string as no browsed file, which
                // selects the browse panel.
                val pdfPath = model.pdfPath
                if (TextUtils.isEmpty(pdfPath)) {
                    LogUtils.logWithStack("vopr", "File is not browsed, displaying browsing view")
                    binding.closeScreenIv.setVisibilityIfPresent(View.VISIBLE)
                    binding.titleText.setVisibilityIfPresent(View.INVISIBLE)
                    binding.insightStatus?.visibility = View.GONE
                    binding.pdfContainer.setVisibilityIfPresent(View.INVISIBLE)
                    binding.audioContainer.setVisibilityIfPresent(View.GONE)
                    binding.docReadView.setVisibilityIfPresent(View.GONE)
                    binding.pdfLoadingView.setVisibilityIfPresent(View.GONE)
                    binding.pageNumberText.setVisibilityIfPresent(View.GONE)
                    binding.retakeIcon.setVisibilityIfPresent(View.INVISIBLE)
                    binding.micIcon.setVisibilityIfPresent(View.INVISIBLE)
                    binding.vopPreviousIv.setVisibilityIfPresent(View.INVISIBLE)
                    binding.scoreText.setVisibilityIfPresent(View.INVISIBLE)
                    binding.vopNextIv.setVisibilityIfPresent(View.INVISIBLE)
                    binding.browseView.container.setVisibilityIfPresent(View.VISIBLE)
                    binding.controlsBar.container.setVisibilityIfPresent(View.GONE)
                    binding.recordingCompletedView.completedContainer.setVisibilityIfPresent(View.GONE)
                } else {
                    // A browsed file uses the same layout as the admin deck but loads from the
                    // local path and keeps the title hidden.
                    LogUtils.logWithStack("vopr", "File is browsed, loading file : $pdfPath")
                    if (hasRecordedAudio) {
                        LogUtils.logWithStack("vopr", "In Recording mode")
                    }
                    binding.closeScreenIv.setVisibilityIfPresent(View.VISIBLE)
                    binding.titleText.setVisibilityIfPresent(View.INVISIBLE)
                    binding.insightStatus?.visibility = View.GONE
                    binding.pdfContainer.setVisibilityIfPresent(View.VISIBLE)
                    binding.audioContainer.setVisibilityIfPresent(View.GONE)
                    binding.docReadView.setVisibilityIfPresent(View.GONE)
                    binding.pdfLoadingView.setVisibilityIfPresent(View.VISIBLE)
                    binding.pageNumberText.setVisibilityIfPresent(View.VISIBLE)
                    binding.retakeIcon.setVisibilityIfPresent((!hasRecordedAudio && !model.voiceOverPPTMissionVo.isAdminAddedPDF).toVisibilityOrInvisible())
                    binding.micIcon.setVisibilityIfPresent((!hasRecordedAudio && model.voiceOverPPTMissionVo.isInternalSpaceAvailable).toVisibilityOrInvisible())
                    pdfView.loadPdfFile(pdfPath)
                    binding.browseView.container.setVisibilityIfPresent(View.GONE)
                    binding.controlsBar.container.setVisibilityIfPresent(View.VISIBLE)
                    binding.vopPreviousIv.setVisibilityIfPresent(model.voiceOverPPTMissionVo.isInternalSpaceAvailable.toVisibilityOrGone())
                    binding.scoreText.setVisibilityIfPresent(hasRecordedAudio.toVisibilityOrGone())
                    binding.vopNextIv.setVisibilityIfPresent(model.voiceOverPPTMissionVo.isInternalSpaceAvailable.toVisibilityOrGone())
                    binding.controlsBar.playIcon.setVisibilityIfPresent((!hasRecordedAudio).toVisibilityOrInvisible())
                    binding.controlsBar.stopIcon.setVisibilityIfPresent(hasRecordedAudio.toVisibilityOrInvisible())
                    binding.controlsBar.timerText.setVisibilityIfPresent(hasRecordedAudio.toVisibilityOrGone())
                    updatePageNumber(1)
                    binding.recordingCompletedView.completedContainer.setVisibilityIfPresent(View.GONE)

                    // Handle Storage state
                    updateStorageState(model)

                }
                // Runs for both user-deck branches, so the view-drafts labels also follow draft
                // count and recording state while the browse panel is shown.
                setBottomControlsVisibility((model.voiceOverPPTMissionVo.allDrafts.isNotEmpty() && !hasRecordedAudio).toVisibilityOrGone())
                showSelectedDraft(model.currentDraft)

            }
            is AldeVanType.MultipleDraftType -> {
                LogUtils.logWithStack("vopr", "Showing multiple drafts")

                binding.closeScreenIv.setVisibilityIfPresent(View.VISIBLE)
                binding.titleText.setVisibilityIfPresent(View.INVISIBLE)
                // insightStatus is nullable in the binding, hence the safe call; it is shown only
                // when the state's multiple flag is true.
                binding.insightStatus?.visibility = state.multiple.toVisibilityOrGone()
                binding.pdfContainer.setVisibilityIfPresent(View.VISIBLE)
                binding.audioContainer.setVisibilityIfPresent(View.VISIBLE)
                binding.docReadView.setVisibilityIfPresent(View.VISIBLE)
                binding.pdfLoadingView.setVisibilityIfPresent(View.GONE)
                binding.pageNumberText.setVisibilityIfPresent(View.GONE)
                binding.retakeIcon.setVisibilityIfPresent(View.INVISIBLE)
                binding.micIcon.setVisibilityIfPresent(View.INVISIBLE)
                binding.vopPreviousIv.setVisibilityIfPresent(View.GONE)
                binding.scoreText.setVisibilityIfPresent(View.GONE)
                binding.vopNextIv.setVisibilityIfPresent(View.GONE)
                binding.browseView.container.setVisibilityIfPresent(View.GONE)
                binding.controlsBar.container.setVisibilityIfPresent(View.GONE)
                binding.recordingCompletedView.completedContainer.setVisibilityIfPresent(View.VISIBLE)
                binding.recordingCompletedView.saveDraftContainer.setVisibilityIfPresent(View.GONE)
                binding.recordingCompletedView.draftsContainer.setVisibilityIfPresent(View.VISIBLE)
                binding.storageCheckView.container.setVisibilityIfPresent(View.GONE)
                setBottomControlsVisibility(View.GONE)

                model.currentDraft?.let {
                    // For admin-added PDFs the draft's updatedPptPath is used and must be
                    // non-null, since !! throws otherwise; other drafts use pptPath.
                    val pdfURL = if (model.voiceOverPPTMissionVo.isAdminAddedPDF) it.updatedPptPath!! else it.pptPath
                    LogUtils.logWithStack("vopr", "Loading Selected PPT : $pdfURL")

                    // Any path starting with "http" is loaded as a remote URL, which covers https
                    // too; anything else is treated as a local file.
                    if (pdfURL.startsWith("http")) {
                        binding.pdfLoadingView.setVisibilityIfPresent(View.VISIBLE)
                        pdfView.loadPdf(pdfURL)
                    } else {
                        binding.pdfLoadingView.setVisibilityIfPresent(View.VISIBLE)
                        pdfView.loadPdfFile(pdfURL)
                    }
                    showSelectedDraft(it)
                }
                // The draft count label counts allDrafts, not the rows in the recycler, which may
                // also include the settings row.
                binding.recordingCompletedView.draftCountTv.text = getString(R.string.draft_count, model.voiceOverPPTMissionVo.allDrafts.size)

            }
            is AldeVanType.SaveDraftType -> {
                LogUtils.logWithStack("vopr", "Save Draft Mode")
                // Reviewing an unsaved take forces portrait when in landscape, like the Stopped
                // recording event does.
                updateOrientationAfterSave()
                binding.closeScreenIv.setVisibilityIfPresent(View.VISIBLE)
                binding.insightStatus?.visibility = View.GONE
                binding.pdfContainer.setVisibilityIfPresent(View.VISIBLE)
                binding.audioContainer.setVisibilityIfPresent(View.VISIBLE)
                binding.docReadView.setVisibilityIfPresent(View.VISIBLE)
                binding.pdfLoadingView.setVisibilityIfPresent(View.GONE)
                binding.pageNumberText.setVisibilityIfPresent(View.GONE)
                binding.retakeIcon.setVisibilityIfPresent(View.INVISIBLE)
                binding.micIcon.setVisibilityIfPresent(View.INVISIBLE)
                binding.vopPreviousIv.setVisibilityIfPresent(View.GONE)
                binding.scoreText.setVisibilityIfPresent(View.GONE)
                binding.vopNextIv.setVisibilityIfPresent(View.GONE)
                binding.browseView.container.setVisibilityIfPresent(View.GONE)
                binding.controlsBar.container.setVisibilityIfPresent(View.GONE)
                binding.recordingCompletedView.completedContainer.setVisibilityIfPresent(View.VISIBLE)
                binding.recordingCompletedView.saveDraftContainer.setVisibilityIfPresent(View.VISIBLE)
                binding.recordingCompletedView.draftsContainer.setVisibilityIfPresent(View.GONE)
                binding.storageCheckView.container.setVisibilityIfPresent(View.GONE)
                setBottomControlsVisibility(View.GONE)
                // When there is no unsaved draft, the panel is shown without loading a deck or
                // audio.
                model.unsavedDraft?.let { draftVO ->
                    val pdfURL = draftVO.pptPath
                    LogUtils.logWithStack("vopr", "Loading unsaved PPT : $pdfURL")
                    if (pdfURL.startsWith("http")) {
                        binding.pdfLoadingView.setVisibilityIfPresent(View.VISIBLE)
                        pdfView.loadPdf(pdfURL)
                    } else {
                        binding.pdfLoadingView.setVisibilityIfPresent(View.VISIBLE)
                        pdfView.loadPdfFile(pdfURL)
                    }
                    showSelectedDraft(draftVO)
                }

            }
        }


        // handle the small screen and fullscreen icon
        updateFullscreenIcon()
    }

    /**
     * Called after the mode's own visibility settings so it can override them. With no internal
     * space, the storage panel replaces the browse, controls and completed panels, and its message
     * includes thresholdSpaceRequired; otherwise only the storage panel is hidden.
     */
    private fun updateStorageState(model: VoiceOverPPTRecordingFragmentViewModel) {
        if (!model.voiceOverPPTMissionVo.isInternalSpaceAvailable) {
            binding.retakeIcon.setVisibilityIfPresent(View.INVISIBLE)
            binding.browseView.container.setVisibilityIfPresent(View.GONE)
            binding.controlsBar.container.setVisibilityIfPresent(View.GONE)
            binding.recordingCompletedView.completedContainer.setVisibilityIfPresent(View.GONE)
            binding.storageCheckView.container.setVisibilityIfPresent(View.VISIBLE)
            binding.storageCheckView.messageTv.text = getString(R.string.storage_check_failed, model.voiceOverPPTMissionVo.thresholdSpaceRequired)
        } else {
            binding.storageCheckView.container.setVisibilityIfPresent(View.GONE)
        }
    }

    /**
     * A non-null draft loads its audio into the player; null leaves the player untouched and only
     * logs.
     */
    private fun showSelectedDraft(currentDraft: AldeVanVo?) {
        currentDraft?.let {
            audioView.setUri(it.audioUrl)
        } ?: kotlin.run {
            LogUtils.logWithStack("vopr", "Unable to display draft info as selected draftvo is null")
        }
    }

    /**
     * Drafts scroll horizontally; the two delegates render the settings row and the draft rows
     * from the same String-keyed item type.
     */
    private fun setupDraftsRecycler() {
        binding.recordingCompletedView.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapterBuilder = AdapterBuilder<String, RecyclerRowItem<String>>()
        adapterBuilder.addDelegate(DraftSettingsDelegate())
        adapterBuilder.addDelegate(DraftItemDelegate())
        itemizedPagedRecyclerDraftsAdapter = ItemListAdapter(adapterBuilder)
        binding.recordingCompletedView.recyclerView.adapter = itemizedPagedRecyclerDraftsAdapter
    }

    /**
     * Both submit buttons feed one stream, so either button starts the same submission flow.
     */
    private fun submitDraftClicks(): Observable<Unit> {
        return binding.recordingCompletedView.submitDraftTv.clicks()
                .mergeWith(binding.recordingCompletedView.submitDraftSecondTimeTv.clicks())
    }

    /**
     * Submission pipeline: throttled taps go through an online check and error toasts, then
     * confirmation. switchMap lets a newer tap replace a pending confirmation. Only confirmed taps
     * continue, the progress call and submitDraft run on the io scheduler, and the result returns
     * to the main thread. subscribeOn main thread is needed because view click streams must be
     * subscribed on the UI thread.
     */
    private fun subscribeSubmitClicks(model: VoiceOverPPTRecordingFragmentViewModel) {
        disposables.add(
                submitDraftClicks()
                        .throttleClicks()
                        .submitWhenOnline(requireContext())
                        .showErrorsAsToast(requireContext())
                        .switchMap { model.confirmSubmission(this) }
                        .filter { it }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .doOnNext { model.showSubmissionProgress() }
                        .switchMapSingle { model.submitDraft() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // A false result shows an error toast, but onSubmitCompleted runs
                            // either way, so the view model always leaves its submitting state.
                            if (!it) Toast.makeText(context, R.string.submission_error, Toast.LENGTH_SHORT).show()

                            model.onSubmitCompleted()
                        }
        )
    }

    /**
     * Writes "page pred of numPages" and greys out the arrows at the ends. With 10 pages, pred 1
     * disables previous at alpha 0.3, pred 10 disables next, and for a one-page deck both are
     * disabled. Without docInfo nothing changes.
     */
    private fun updatePageNumber(pred: Int) {
        val docInfo = viewModel?.docInfo
        docInfo?.let {
            binding.pageNumberText.text = getString(R.string.page_number_info, pred, it.numPages)
            if (pred == 1) {
                binding.vopPreviousIv.setEnabledState(false)
                binding.vopPreviousIv.applyAlpha(0.3f)
            } else {
                binding.vopPreviousIv.setEnabledState(true)
                binding.vopPreviousIv.applyAlpha(1f)
            }
            if (it.numPages == pred) {
                binding.vopNextIv.setEnabledState(false)
                binding.vopNextIv.applyAlpha(0.3f)
            } else {
                binding.vopNextIv.setEnabledState(true)
                binding.vopNextIv.applyAlpha(1f)
            }
        }
    }

    /**
     * Pushes each insight status pair into the status view; when the layout has no insightStatus
     * view, the safe call skips it.
     */
    private fun subscribeAiInsightStatus(model: VoiceOverPPTRecordingFragmentViewModel) {
        disposables.add(
                model.observeInsightStatus()
                        .observeOnMain()
                        .subscribe(
                                { insightStatus ->
                                    binding.insightStatus?.setStatus(insightStatus.first, insightStatus.second)
                                },
                                {

                                }
                        )
        )
    }


    /**
     * Returns without subscribing when the model, the query data or the insightStatus view is
     * missing; otherwise each insight click is handed to the view model with the query data.
     */
    private fun subscribeGenerateInsight(model: VoiceOverPPTRecordingFragmentViewModel?) {
        model ?: return
        val queryData = coachingMissionLearnerQueryData ?: return
        val insightStatus = binding.insightStatus ?: return
        disposables.add(
                insightStatus.clickListener.subscribe({ insight ->
                    model.handleInsightClick(queryData, insight, this)
                }, {
                })
        )
    }

    /**
     * Closing and viewing dismiss the sheet, while TRY_AGAIN keeps it open and retries generation
     * for the current entity, session number and submission. Nothing happens without a view model
     * or query data.
     */
    override fun onInsightGenerationBottomSheetAction(
            insightGenerationBottomSheet: InsightGenerationBottomSheet,
            insightGenerationBottomSheetAction: InsightGenerationBottomSheetAction
    ) {
        val model = viewModel ?: return
        val queryData = coachingMissionLearnerQueryData ?: return
        when (insightGenerationBottomSheetAction.clickAction) {
            InsightSheetClickAction.VIEW_AI_INSIGHT -> {
                insightGenerationBottomSheet.close()
                openInsight(insightGenerationBottomSheetAction.insight)
            }
            InsightSheetClickAction.TRY_AGAIN -> {
                model.retryInsightGeneration(queryData, model.entityId, insightGenerationBottomSheetAction.insight, model.sessionNo, model.submissionId)
            }
            InsightSheetClickAction.CLOSE -> {
                insightGenerationBottomSheet.close()
            }
            else -> {
            }
        }
    }

    /**
     * Back presses are routed into the same CaptureAction as the close button, carrying the
     * current orientation. The callback is tied to this fragment's lifecycle, so it is removed
     * when the fragment is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        viewModel?.viewEventsSubject?.onNext(RecordAction.CaptureAction(this@VoiceOverPPTRecordingFragment, resourceHelper.context().resources.configuration.orientation))
                    }
                }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is republished on the shared ActivityResultRelay so subscribers elsewhere,
        // for example the view model after a file pick or permission screen, can react.
        ActivityResultRelay.instance.onNext(ActivityResult(requestCode, resultCode, data))
    }

    /**
     * Only landscape is changed, and only to portrait; portrait leaves the requested orientation
     * as it was.
     */
    private fun updateOrientationAfterSave() {
        val orientation = resourceHelper.context().resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    /**
     * Each start re-sends the playback check, keeps the screen on and binds navigation. Player
     * setup is posted one second later on the main looper, so audioView is initialized and its
     * progress events drive updateProgress only after that delay; repeated equal events are
     * dropped.
     */
    override fun onStart() {
        super.onStart()
        sendPlaybackEvent()
        activity?.setKeepScreenOn(true)
        viewModel?.run {
            // Navigation events are handled only between onStart and onStop, where the navigator
            // is unbound again.
            navigator.bind(this@VoiceOverPPTRecordingFragment, navigationEvents)
        }
        Handler().postDelayed({
            audioView.initialize()
            disposables.addAll(
                    audioView.playerEventSubject?.distinctUntilChanged()?.subscribe({
                        updateProgress(it)
                    }, {

                    })
            )
        }, 1000L)
    }

    /**
     * Mirrors onStart in reverse: the view model is told first, then navigation is unbound and the
     * keep-screen-on flag cleared, all before the superclass stops.
     */
    override fun onStop() {
        viewModel?.onScreenStopped()
        navigator.unbind()
        activity?.setKeepScreenOn(false)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The PDF viewer is added into pdfContainer and the audio player into audioContainer; both
        // must exist before subscribeToViewModel subscribes to their streams.
        binding.setViewModel(viewModel)
        val activity = requireActivity()

        pdfView = PdfViewer(activity, false, LinkRouter::openUrl)
        binding.pdfContainer.addView(pdfView.view())
        // Tags the arguments with the home media source type; when there are no arguments, nothing
        // is stored.
        this.arguments?.putString("MEDIA_SOURCE_ACTIVITY_TYPE", MediaContext.HOME_MEDIA.name)

        val data = ExternalAudioVO("", false)
        // The player starts with an ExternalAudioVO and is later given real audio through setUri.
        audioView = AudioView(this, data, audioViewModelFactory, true, PlayerConfig())
        binding.audioContainer.addView(audioView)


        setupDraftsRecycler()

    }

    /**
     * When an entity is present, returns its module-viewed properties plus stream set to coaching
     * and the redirect source; otherwise an empty map.
     */
    override fun getTrackingPageData(): Map<String, String> {
        viewModel?.entityVo?.let {
            return ModuleViewedEvents.moduleViewedEvent(it).properties.toMutableMap()
                    .apply { put("stream", "coaching")
                        put("redirected_from", viewModel.redirectedFrom)
                    }
        }
        return mapOf()
    }

    /**
     * Base handling always runs first. File, format and rendering errors then get a warning,
     * NoInternetRetry gets the retry handling, EmptyState opens the delete popup, and any other
     * error gets only the base handling.
     */
    override fun handleError(error: ErrorMessage) {
        super.handleError(error)
        if (error == UnsupportedFormatError || error == PathNotFoundError || error == FileNotExistsError || error == PptRenderingWaiting) {
            handleErrorWarningRequired(error)
        } else if (error == NoInternetRetry) {
            handleNoInternetErrorResult(error)
        } else if (error == EmptyState) {
            showDeletePopup()
        }
    }

}
