/*
 * Drives the reviewer's screen for one learner's mission submission. It shows the learner's media
 * in a player, renders the evaluation form, and hosts a footer of review actions and a
 * supporting-file upload row. Model state arrives from MissionReviewViewModel as coroutine flows
 * that rebuild the form, activity details and footer. Rx streams carry user actions: footer and
 * popup choices are pushed into viewModel.viewEvents and come back through handleViewEvents, which
 * opens confirm sheets, submits, or updates the offline download state. Subscriptions are split by
 * lifetime: viewDisposables and mediaDisposables end at onStop, while screenDisposables,
 * disposables and compositeDisposables end at onDestroy. Connectivity is checked before most
 * actions, and offline edits are either blocked or routed to offline saving.
 */
package com.caltavik.android.reviewer.mission.details

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.coaching.review4.ReviewAction
import app.coaching.review4.BaseFormBottomFragment
import com.caltavik.android.beans.uploader.UploadRequestPayload
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentViewModel
import com.caltavik.android.modules.content.media.audio.AudioViewModel
import com.caltavik.android.modules.home.SubmissionDownloadState
import com.caltavik.android.modules.mission.vop.player.PPTMissionPlayerView
import com.caltavik.android.reviewer.mission.details.popup.SubmissionIrrelevantPopup
import com.caltavik.android.vos.coaching.SectionVo
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData
import com.caltavik.android.widgets.form.FormView
import com.caltavik.core.ui.R
import com.caltavik.evaluationform.R as EvaluationFormR
import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.canEditReview
import com.caltavik.felix.beans.enity.form.canFilterFormSections
import com.caltavik.felix.beans.enity.form.canPopulateScoreFromPreviourSession
import com.caltavik.felix.beans.enity.form.canResetForm
import com.caltavik.felix.beans.enity.form.entityName
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enity.form.isEditReviewInProgress
import com.caltavik.felix.beans.enity.form.isReviewed
import com.caltavik.felix.beans.enity.form.showReviewActions
import com.caltavik.felix.beans.enity.form.unfilledMandatoryParams
import com.caltavik.felix.database.reviewer.EntityActivityDetails
import com.caltavik.mission.reviewer.R as MissionR
import com.caltavik.review.R as ReviewR
import app.util2.NetworkStatus
import app.util2.EventBus
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.NoInternetRetry
import error.reporting.publishError
import app.event.PageEvent
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorExpectedness
import app.tracking.error.ErrorVisibility
import helpers.UserNameFormatter
import app.util.hideKeyboard
import app.util.hideKeyboardFromView
import app.util.FormDataUtils.applyPositions
import app.util.setVisible
import app.util.toVisibilityOrGone
import app.coaching.review2.SessionStartMode
import reviewer.submission.ReviewDocsPreview
import reviewer.submission.SubmissionFileUploader
import app.coaching.evalform.FormItemAdapter
import fragment.launchWithRepeatOnLifecycle
import fragment.showErrorToast
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.review.offline.BaseSubmissionDetailFragment
import app.review.offline.ReviewNavigationHandler
import app.review.offline.bindExpandCollapse
import app.review.offline.bindDescriptionViewMore
import app.content.di.ContentOrchestrator
import app.review.binding.FormReviewBinding
import app.coaching.form2.DiscardChangesAction
import app.coaching.form2.EditReviewBar
import app.coaching.form2.FillState
import app.coaching.form2.BlockedActionsBar
import app.coaching.form2.ResetParametersAction
import app.coaching.form2.ReviewActionBase
import app.coaching.form2.SubmissionIrrelevantAction
import app.coaching.form2.isEditMode
import com.caltavik.felix.beans.enity.form.isOfflineReviewed
import coaching.dashboard.sheets.ReviewSuccessBottomSheet
import coaching.dashboard.sheets.ReviewSubmittedBottomSheet
import app.result.mapToResult
import app.reviewer.di.subscribeComputationObserveMain
import app.reviewer.di.ioToMain
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeOnMain
import app.reviewer.di.throttleClicks
import io.reactivex.Observable
import viewmodel2.FragmentViewModelFactory
import com.jakewharton.rxbinding3.view.clicks
import coaching.upload.UploadManager
import app.upload3.UploadResult
import app.session.AppSessionStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.coaching.form2.SubmissionReviewModelState
import app.review.offline.setUpScenarioBlock
import app.ui2.BaseBindingFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import mission.review.databinding.MissionDetailsBinding

/**
 * Collaborators arrive through the constructor. The layout id and the upload, preview and session
 * helpers are handed to BaseSubmissionDetailFragment, and binding and compositeDisposable, used
 * throughout, are inherited from it.
 */
open class MissionReviewFragment(
    val factory: MissionReviewViewModel.Factory,
    private val audioViewModelFactory: AudioViewModel.AudioViewModelFactory,
    val supportedDocumentViewModelFactory: SupportedDocumentViewModel.Factory,
    private val navigator: ReviewNavigationHandler,
    override val userContext: AppSessionStore,
    override val uploadManagerImpl: UploadManager,
    private val rxBus: EventBus,
    val orchestrator: ContentOrchestrator,
    private val coachingMissionFormFragmentHelper: ReviewDocsPreview,
    override val missionFormFragmentHelper: SubmissionFileUploader
) : BaseSubmissionDetailFragment<MissionDetailsBinding, MissionReviewViewModel>(
    MissionR.layout.mission_submission_review_fragment,
    userContext,
    uploadManagerImpl,
    coachingMissionFormFragmentHelper,
    missionFormFragmentHelper
) {
    /**
     * Created in onViewCreated and set to null in onDestroyView, so code reading it uses safe
     * calls and silently skips its work when no view exists.
     */
    private var formView: FormView? = null
    /**
     * Returns null before onViewCreated and after onDestroyView.
     */
    fun getFormView() = formView
    internal var playerView: PPTMissionPlayerView? = null
    /**
     * The factory gets the fragment's arguments, or an empty Bundle when none were set, so view
     * model construction never sees null arguments.
     */
    override val viewModel: MissionReviewViewModel by viewModels { FragmentViewModelFactory(factory, this, arguments ?: Bundle.EMPTY) }
    private val screenDisposables = CompositeDisposable()

    /**
     * Recreated at the start of initializeListeners because onStop disposes it, and a disposed
     * CompositeDisposable immediately disposes anything added to it later.
     */
    private var viewDisposables = CompositeDisposable()
    /**
     * Cleared rather than disposed in onStop, so it can accept new subscriptions when the screen
     * starts again; only onDestroy disposes it for good.
     */
    private var mediaDisposables = CompositeDisposable()

    /**
     * Only these two start modes trigger a reload; any other value, including null, does nothing.
     */
    private val pendingActionObserver = Observer<SessionStartMode?> {
        if (it == SessionStartMode.RESET_PARAM || it == SessionStartMode.POPULATE_FROM_PREV_SESSION) {
            viewModel.reload()
        }
    }

    /** The learner block's submission bindings, cleared when the screen stops. */
    fun getDetailsDisposables() = mediaDisposables

    /**
     * Built fresh on each call, so it reflects the view model's ids and source screen at the
     * moment tracking asks for them.
     */
    override fun getTrackingPageData(): Map<String, String> = hashMapOf(
            "stream" to "mission",
            "module_id" to viewModel.getEntityId(),
            "session_number" to viewModel.getSessionNo().toString(),
            "learner_id" to viewModel.learnerId,
            "reviewer_id" to viewModel.reviewerId,
            "redirected_from" to viewModel.getFromScreen()
        )

    /**
     * Offline availability here simply mirrors current connectivity.
     */
    override fun isOfflineAvailable() = isNetworkAvailable()

    /**
     * Besides answering, this has a side effect. When the fragment has no context, it pushes
     * INTERNET_ERROR into viewEvents and reports offline; handleViewEvents turns that event into
     * the internet error toast while its subscription is active.
     */
    fun isNetworkAvailable(): Boolean {
        val context = context
        return if (context != null) {
            NetworkStatus.isConnected(context)
        } else {
            viewModel.viewEvents.onNext(ReviewAction.INTERNET_ERROR)
            false
        }
    }

    fun getFragmentName(): String {
        return MissionReviewFragment::class.java.simpleName
    }

    /**
     * Opting into the options menu makes onCreateOptionsMenu and onPrepareOptionsMenu run, which
     * is how the download item appears.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setMenuVisibility(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(ReviewR.menu.menu_review_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun initializeListeners() {
        super.initializeListeners()
        
            // Each new download state is cached on downloadStatus and the menu is invalidated.
            // That reruns onPrepareOptionsMenu, which redraws the download icon from the cached
            // value; repeated equal states are dropped.
            viewModel.getDownloadState().subscribeOnMain().distinctUntilChanged().subscribe({ submissionDownloadState ->
                viewModel.downloadStatus.downloadState = submissionDownloadState
                requireActivity().invalidateOptionsMenu()
            }, { timber.log.Timber.e(it) }).addTo(
            compositeDisposable
        )

        viewDisposables = CompositeDisposable()
        observeFlows()
        observeViewEventSubject()
        observeViewEvents()
        subscribeSubmitReview()
        onFileUploadClick()
        onFileOfflineReady()
        onRetryClick()
        // The description's view-more link opens from the activity's fragment manager. Expanding
        // or collapsing the scenario block reports the new state to the view model as the
        // interactive flag.
        binding.scenarioBlock.bindDescriptionViewMore(
            requireActivity().supportFragmentManager, requireContext(),
            compositeDisposable
        )
        binding.scenarioBlock.bindExpandCollapse(compositeDisposable) {
            viewModel.setInteractive(it)
        }
        bindSupportingFileClicks(
            binding.uploadSupportingFileBinding.uploadSupportingFileTitleTv,
            binding.uploadSupportingFileBinding.uploadSupportingFileIv
        )
        updateBottomFooter()
        // Paired with navigator.unbind in onStop.
        navigator.bind(this, viewModel.navigationEvents)
        setListeners()

        // Only SAVE_EVAL_PARAM events are acted on. When the event asks for an item change, the
        // keyboard is hidden through both the activity and the fragment's view before the value is
        // saved.
        formView?.formItemEventSubject?.ioToMain()?.subscribe { event ->
            if (event is FormItemAdapter.FormEvent.SAVE_EVAL_PARAM) {
                if (event.notifyItemChange) {
                    requireActivity().hideKeyboard(requireActivity())
                    context?.hideKeyboardFromView(requireView())
                }
                viewModel.onSaveEvalParamChanges(
                    event.evalParamId,
                    event.item
                )
            }
        }?.let { it.addTo(compositeDisposable) }
    }

    /**
     * Releases the player and disposes the long-lived subscription sets; after this none of them
     * can be reused.
     */
    override fun onDestroy() {
        super.onDestroy()
        screenDisposables.dispose()
        playerView?.release()
        mediaDisposables.dispose()
        disposables.dispose()
        compositeDisposables.dispose()
    }

    /**
     * Views are emptied and the media view released before super tears the view down, while
     * binding is still reachable. formView is dropped so later safe calls skip it.
     */
    override fun onDestroyView() {
        binding.bottomFooterView.removeAllViews()
        binding.learnerDetailsBlock.mediaView.release()
        binding.learnerDetailsBlock.mediaView.removeAllViews()
        binding.learnerDetailsBlock.playerContainer.removeAllViews()
        binding.missionReviewForm.formContainer.removeAllViews()
        formView = null
        super.onDestroyView()
    }

    /**
     * The download item hands the current connectivity to handleOfflineAction and consumes the
     * click; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ReviewR.id.menuDownload) {
            viewModel.handleOfflineAction(isNetworkAvailable())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Visibility comes from shouldShowMenu, and the icon comes from the cached downloadState
     * written by the subscription in initializeListeners.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val downloadItem = menu.findItem(ReviewR.id.menuDownload)
        setMenuItemVisibility(downloadItem, shouldShowMenu())
        val state = viewModel.downloadStatus.downloadState
        val item = menu.findItem(ReviewR.id.menuDownload)
        updateDownloadMenuIcon(state, item)
    }

    override fun onResume() {
        // Download status is refreshed before super.onResume, so it is current each time the
        // screen returns to the foreground.
        viewModel.refreshDownloadStatus()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The form-event observer removed in onStop is added again; an observer already attached
        // is left as it is.
        viewModel.pendingAction.observe(viewLifecycleOwner, pendingActionObserver)
    }

    /**
     * Pushing NONE resets the download state subject as the screen leaves view. Media
     * subscriptions are cleared, view event subscriptions disposed, playback paused, and the
     * LiveData observers and navigator detached; onStart reattaches the pending action observer.
     */
    override fun onStop() {
        super.onStop()
        viewModel.getDownloadState().onNext(SubmissionDownloadState.NONE)
        requireContext().hideKeyboard(requireActivity())
        mediaDisposables.clear()
        viewDisposables.dispose()
        binding.learnerDetailsBlock.mediaView.pause()
        viewModel.toggleState.removeObservers(viewLifecycleOwner)
        viewModel.pendingAction.removeObservers(viewLifecycleOwner)
        navigator.unbind()
    }

    /**
     * Setup order: the player is attached first, then a new FormView replaces anything in the form
     * container, and finally the model state flows bind the learner block and the form.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orchestrator.setFragment(this)
        rxBus.post("")
        setupPlayer()
        // The id is taken from the evaluation form resources. The container is emptied first so
        // that exactly one FormView sits in it.
        formView = FormView(requireContext()).also { it.id = EvaluationFormR.id.form_view }
        binding.missionReviewForm.formContainer.removeAllViews()
        binding.missionReviewForm.formContainer.addView(formView)
        viewModel.pendingAction.observe(viewLifecycleOwner, pendingActionObserver)

        // The learner's submission is bound into the learner block once its media is known, and again only when it changes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getModelStateSubject().filterNotNull()
                .filter { it.submissionList.isNotEmpty() || it.vopSubmissionList.isNotEmpty() }
                .distinctUntilChangedBy { it.submissionList to it.vopSubmissionList }
                .collect(LearnerDetailsCollector(this@MissionReviewFragment))
        }
        // Form data is rebound, and the footer rebuilt, only when formData differs from the
        // previous emission; states without form data are skipped.
        launchWithRepeatOnLifecycle(Lifecycle.State.CREATED) {
            val formActions = viewModel.getModelStateSubject().filterNotNull()
            formActions.filter { it.formData != null }.distinctUntilChanged() { old, new -> old.formData == new.formData }
                .collect { formAction ->
                    bindFormData(formAction)
                    updateBottomFooter()
                }
        }
    }

    /**
     * Runs two separate collectors on the view lifecycle scope. One re-adds the form from
     * coachingFormData on every model state; the other rebinds activity details whenever they are
     * present. Neither filters duplicates, so every emission repeats the work.
     */
    private fun observeFlows() {
        val formActions = viewModel.getModelStateSubject().filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            formActions.collect { addForm(it.coachingFormData?.items) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            formActions.collect { formAction ->
                formAction.formData?.entityActivityDetailsVo?.let { bindActivityDetails(it) }
            }
        }
    }

    /**
     * SRC_IN keeps each drawable's shape and alpha but replaces its colour, so the icons match the
     * text colour from getActionColor.
     */
    private fun tintText(textView: AppCompatTextView) {
        val tintedColor = ContextCompat.getColor(requireContext(), viewModel.getActionColor())
        textView.setTextColor(tintedColor)
        for (drawable in textView.compoundDrawables) {
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(tintedColor, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Both insight links get the same tint, taken from whatever getActionColor returns at this
     * moment.
     */
    private fun updateInsightsColors(isEnabled: Boolean) {
        val insightView = binding.learnerDetailsBlock.reviewInsightView
        tintText(insightView.viewAllInsights)
        tintText(insightView.transcriptText)
    }

    /**
     * Any previous player is released before a new one replaces it in the learner block's
     * container.
     */
    private fun setupPlayer() {
        playerView?.release()
        playerView = PPTMissionPlayerView(this@MissionReviewFragment, audioViewModelFactory)
        binding.learnerDetailsBlock.playerContainer.addView(playerView)
    }

    private fun observeViewEventSubject() {
        
            // These view event subscriptions live in viewDisposables, so they stop at onStop and
            // are rebuilt by initializeListeners.
            viewModel.viewEvents.throttleClicks().ioToMain().subscribe(::handleViewEvents).addTo(
            viewDisposables
        )
    }

    private fun observeViewEvents() {
        
            viewModel.offlineDownloadEvents.ioToMain().subscribe(::handleViewEvents).addTo(
            viewDisposables
        )
    }

    /**
     * The entity name, when present, is posted on the event bus before the binding variables are
     * set. The learner id comes from the session store, not from the form.
     */
    private fun bindFormData(pair: SubmissionReviewModelState) {
        pair.formData?.entityName()?.let {
            rxBus.post(it)
        }
        binding.setFormData(pair.formData)
        binding.setFileInfo(pair)
        binding.setLearnerId(userContext.getLearnerId())
        binding.setViewModel(viewModel)
    }

    /**
     * Offline, the request becomes BLOCKED_ACTIONS and no sheet opens. Online, only the second
     * button, labelled confirm, starts populateFromPreviousSession; cancel emits nothing through
     * the filter.
     */
    private fun populateFromPrevious() {
        if (!isNetworkAvailable()) {
            viewModel.viewEvents.onNext(ReviewAction.BLOCKED_ACTIONS)
            return
        }
        val popup = BaseFormBottomFragment.createInfoSheet(
            requireContext(),
            R.string.cancel,
            R.string.confirm,
            ReviewR.string.populate_from_previous_confirmation_title,
            description = ""
        )
        popup.show(childFragmentManager, "confirm")
        
            popup.buttonEvents
                .map { it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }
                .filter { it }
                .subscribe({ viewModel.populateFromPreviousSession() }, { timber.log.Timber.e(it) }).addTo(
            compositeDisposable
        )
    }

    /**
     * The whole insight view depends on smart transcription being enabled; within it, the insight
     * and transcript groups are toggled for this activity.
     */
    private fun bindActivityDetails(data: EntityActivityDetails) {
        val insightView = binding.learnerDetailsBlock.reviewInsightView
        insightView.rootLayout.visibility = viewModel.isSmartTranscriptionEnabled().toVisibilityOrGone()
        insightView.insightGroup.visibility = viewModel.isInsightEnabledFor(data).toVisibilityOrGone()
        insightView.transcriptGroup.visibility = viewModel.isTranscriptionEnabledFor(data).toVisibilityOrGone()
        insightView.insightsTitle.text =
            getString(viewModel.getInsightsTitle(data))
    }

    /**
     * Does nothing until both formData and a non-empty section list exist, so a model state with
     * no sections leaves the form as it was.
     */
    private fun addForm(formSections: List<SectionVo>?) {
        val data = viewModel.getModelState()?.formData ?: return
        if (formSections.isNullOrEmpty()) {
            return
        }
        // The !! throws NullPointerException if coachingFormData is null; the sections passed in
        // from observeFlows are taken from that same field.
        val coachingFormData = viewModel.getModelState()?.coachingFormData!!
        val isEditable = data.isEditMode(
            viewModel.isEditable(),
            userContext.getLearnerId()
        )
        // Each section's editable flag is set before applyPositions and setData, so the items are
        // built in the right mode.
        for (section in formSections) {
            section.setItemEditable(isEditable)
        }
        applyPositions(formSections)
        // Edit mode decides both item editability and the read-only flags. A non-editable, already
        // reviewed form is passed as reviewed, and the last flag is set when the view model
        // reports reviewed or the form is not editable.
        formView?.setData(
            formSections.toMutableList(),
            data.canFilterFormSections(userContext.getLearnerId()),
            !isEditable && data.isReviewed(),
            CoachingAnalyticsData(coachingFormData),
            viewModel.isReviewed() ||
                    !isEditable
        )
        val canPopulatePreviousSession =
            data.canPopulateScoreFromPreviourSession(
                userContext.getLearnerId()
            )
        // The populate button shows only when the form allows copying scores from the previous
        // session for this learner; its clicks lead to populateFromPrevious.
        binding.missionReviewForm.populatePreviousButton.visibility = canPopulatePreviousSession.toVisibilityOrGone()
        
            binding.missionReviewForm.populatePreviousButton.clicks().subscribe(
                { populateFromPrevious() },
                { timber.log.Timber.e(it) }
            ).addTo(
            compositeDisposable
        )
    }

    /**
     * Connectivity changes retint the insight links. Each insight link opens its screen through
     * the view model, with clicks throttled and observed on the main thread.
     */
    private fun setListeners() {
        
            viewModel.internetObservable().subscribeComputationObserveMain().subscribe({ isConnected ->
                updateInsightsColors(isConnected)
            }, { timber.log.Timber.e(it) }).addTo(
            compositeDisposable
        )

        val insightView = binding.learnerDetailsBlock.reviewInsightView
        
            insightView.viewAllInsights.clicks().throttleClicks().observeOnMain().subscribe({
                viewModel.openInsights()
            }, { timber.log.Timber.e(it) }).addTo(
            compositeDisposable
        )

        
            insightView.transcriptText.clicks().throttleClicks().observeOnMain().subscribe({
                viewModel.openTranscription()
            }, { timber.log.Timber.e(it) }).addTo(
            compositeDisposable
        )
    }

    /**
     * Without formData nothing changes. When review actions are not allowed for this learner, the
     * footer is hidden; otherwise it is rebuilt and its actions are routed into viewEvents, with
     * the subscription held in viewDisposables until onStop.
     */
    private fun updateBottomFooter() {
        viewModel.getModelState()?.formData?.let {
            if (!it.showReviewActions(
                    userContext.getLearnerId()
                )
            ) {
                binding.bottomFooterView.setVisible(false)
            } else {
                
                    createBottomView(it, binding.bottomFooterView)
                        .throttleClicks()
                        .subscribe { viewEvent ->
                            if (!isNetworkAvailable() && viewEvent != ReviewAction.SUBMIT_CLICKED) {
                                viewModel.viewEvents.onNext(ReviewAction.BLOCKED_ACTIONS)
                            } else {
                                binding.bottomFooterView.visibility =
                                    (viewEvent != ReviewAction.NONE).toVisibilityOrGone()
                                viewModel.viewEvents.onNext(viewEvent)
                            }
                        }.addTo(
                    viewDisposables
                )
            }
        }
    }

    /**
     * Picks one footer view from the review state. A form that is neither reviewed nor reviewed
     * offline gets a reset or irrelevant-submission footer. An editable, unfrozen review gets
     * discard while an edit is in progress, the blocked bar when it was reviewed offline and the
     * device has no network, and otherwise the edit bar. Any other case leaves subView null. Null
     * data yields only NONE.
     */
    private fun createBottomView(
        data: FormData?,
        layout: FrameLayout
    ): Observable<ReviewAction> {
        if (data == null) {
            return Observable.just(ReviewAction.NONE)
        }
        var subView: ReviewActionBase? = null
        // needsOnline is true when the stored review was made offline; isImpactedOnPass
        // additionally requires that the device is offline right now.
        val needsOnline = viewModel.getModelState()?.formData?.isOfflineReviewed() == true
        val isImpactedOnPass = needsOnline && !isNetworkAvailable()

        if (!data.isReviewed() && !needsOnline) {
            subView = if (data.canResetForm(
                    data.getFormModeFor(
                        viewModel.isEditable(),
                        userContext.getLearnerId()
                    )
                )
            ) {
                // data.isReviewed() is already false inside this branch, so only the
                // edit-in-progress check matters. Example: an unreviewed form that can be reset
                // and has an edit in progress shows ResetParametersAction; without an edit in
                // progress it shows SubmissionIrrelevantAction.
                if (!data.isReviewed() && !data.isEditReviewInProgress(viewModel.isEditable())) {
                    SubmissionIrrelevantAction(requireContext())
                } else {
                    ResetParametersAction(requireContext())
                }
            } else {
                SubmissionIrrelevantAction(requireContext())
            }
        } else {
            // A missing learner summary counts as not frozen.
            val isFrozen = data.entityLearnerSummary?.freeze ?: false
            if (data.canEditReview() && !isFrozen) {
                subView = when {
                    data.isEditReviewInProgress(viewModel.isEditable()) -> DiscardChangesAction(requireContext())
                    // BlockedActionsBar appears only when the form needs a connection to edit
                    // and there is none. Otherwise an editable review gets the plain edit footer.
                    isImpactedOnPass -> BlockedActionsBar(requireContext())
                    else -> EditReviewBar(requireContext())
                }
            } else {
                // The footer stays empty for frozen or non-editable reviews.
                DiscardChangesAction(requireContext())
            }
        }
        // Emptying the layout first keeps at most one footer view inside it.
        layout.removeAllViews()
        if (subView != null) {
            layout.addView(subView.getRoot())
        }
        // When no footer view was chosen, a single NONE is emitted. Online, updateBottomFooter
        // then hides the footer; offline, it turns that NONE into BLOCKED_ACTIONS.
        return subView?.coachingMissionStates() ?: Observable.just(ReviewAction.NONE)
    }

    /**
     * Central dispatcher for actions from the footer, popups, view model and offline download
     * stream. Actions without a case are only logged at debug level.
     */
    private fun handleViewEvents(viewEvent: ReviewAction) {
        when (viewEvent) {
            ReviewAction.SUBMIT_CLICKED -> submitReview()
            ReviewAction.EDIT_CLICKED -> enterEditMode()
            ReviewAction.SUBMISSION_IRRELEVANT -> showIrrelevantPopup()
            ReviewAction.REVIEW_DECLINED_REQUESTED -> onDeclineReview()
            ReviewAction.ASK_TO_REATTEMPT_REQUESTED -> onAskToReattempt()
            ReviewAction.REVIEW_DECLINED_SUCCESSFUL -> showDeclinedSuccess()
            ReviewAction.ASK_TO_REATTEMPT_SUCCESSFUL -> showReattemptSuccess()
            ReviewAction.DISCARD_EDIT_CHANGES, ReviewAction.RESET_EDIT_CHANGES -> discardEditChanges(
                viewEvent
            )
            ReviewAction.ERROR -> showErrorDialog()
            ReviewAction.REMOVE_ATTACHMENT -> removeAttachment()
            ReviewAction.ASK_TO_DOWNLOAD_OFFLINE -> saveSubmissionOffline(false)
            ReviewAction.ASK_TO_DELETE_OFFLINE -> deleteSubmissionOffline(false)
            ReviewAction.DOWNLOAD_STARTED -> showDownloadStarted()
            ReviewAction.DOWNLOAD_COMPLETED -> showDownloadCompleted()
            ReviewAction.DOWNLOAD_AVAILABLE -> showDownloadAvailable()
            ReviewAction.INTERNET_ERROR -> showInternetError()
            ReviewAction.BLOCKED_ACTIONS -> showBlockedOfflineToast()
            ReviewAction.OUT_OF_MEMORY -> showOutOfMemoryDialog()
            ReviewAction.DISPLAY_PROGRESS -> showDownloadProgress()
            ReviewAction.DISPLAY_NONE -> hideDownload()
            else -> {
                timber.log.Timber.d("MissionViewEvent " + viewEvent.name)
            }
        }
    }

    private fun showErrorDialog() {
        showErrorToast(UnexpectedErrorNoDataIcon)
    }

    private fun showInternetError() {
        showErrorToast(NoInternetRetry)
    }

    private fun showDownloadProgress() {
        updateDownloadState(SubmissionDownloadState.PROGRESS)
    }

    private fun showDownloadAvailable() {
        updateDownloadState(SubmissionDownloadState.AVAILABLE_FOR_DOWLOAD)
    }

    /**
     * Two updates in a row, leaving DOWNLOADED as the final state.
     */
    private fun showDownloadCompleted() {
        updateDownloadState(SubmissionDownloadState.NONE)
        updateDownloadState(SubmissionDownloadState.DOWNLOADED)
    }

    /**
     * The state is set to PROGRESS before the download is started, so the menu shows progress from
     * the start.
     */
    private fun showDownloadStarted() {
        updateDownloadState(SubmissionDownloadState.PROGRESS)
        viewModel.downloadForOfflineReview()
    }

    private fun hideDownload() {
        updateDownloadState(SubmissionDownloadState.NONE)
    }

    private fun showReattemptSuccess() {
        Toast.makeText(
            requireContext(),
            getString(MissionR.string.review_reattempt_successful),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun showDeclinedSuccess() {
        Toast.makeText(
            requireContext(),
            getString(MissionR.string.review_declined_successful),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Shared by discard and reset: the same confirm sheet is shown for both. On confirm,
     * DiscardChangesHandler receives the original action along with true.
     */
    private fun discardEditChanges(viewEvent: ReviewAction) {
        val popup = BaseFormBottomFragment.createInfoSheet(
            requireContext(),
            R.string.cancel,
            R.string.confirm,
            R.string.reset_parameters,
            description = getString(R.string.confirm_action)
        )
        popup.show(childFragmentManager, "confirm")
        
            popup.buttonEvents
                .map { it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }
                .filter { it }
                .subscribe({ DiscardChangesHandler(viewEvent, this)(it) }, { timber.log.Timber.e(it) }).addTo(
            compositeDisposable
        )
    }

    /**
     * The upload row returns to its empty prompt, grey title and hidden clear icon before the view
     * model drops the attachment.
     */
    private fun removeAttachment() {
        binding.uploadSupportingFileBinding.uploadSupportingFileClearIv.setVisible(false)
        binding.uploadSupportingFileBinding.uploadSupportingFileTitleTv.setText(ReviewR.string.upload_supporting_file)
        binding.uploadSupportingFileBinding.uploadSupportingFileTitleTv.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.light_grey)
        )
        viewModel.onRemoveAttachment()
    }

    private fun onDeclineReview() {
        viewModel.declineReview()
    }

    private fun onAskToReattempt() {
        viewModel.askToReAttempt()
    }

    /**
     * The tooltip text is formatted with the count; for example, 3 missing fields fills 3 into
     * mandatory_params_error. It is hidden again after 1500 ms by a coroutine in the fragment's
     * lifecycleScope, with viewModel.errorHandler catching failures.
     */
    private fun showMandatoryFieldTooltip(mandatoryFieldCount: Int) {
        binding.mandatoryTooltip.setVisible(true)
        binding.mandatoryTooltip.text = String.format(
            getString(ReviewR.string.mandatory_params_error),
            mandatoryFieldCount
        )
        lifecycleScope.launch(Dispatchers.Main + viewModel.errorHandler) {
            delay(1500)
            binding.mandatoryTooltip.setVisible(false)
        }
    }

    /**
     * Filters are reset, then unfilled mandatory parameters are counted for the current form mode.
     * For example, 2 unfilled shows the tooltip with 2 and stops; 0 opens the submit sheet, and
     * confirming it submits online or saves offline, depending on connectivity at that moment.
     * Nothing happens without formData.
     */
    private fun submitReview() {
        formView?.resetFilters()
        viewModel.getModelState()?.formData?.let { data ->
            val validationErrors = data.unfilledMandatoryParams(
                data.getFormModeFor(
                    viewModel.isEditable(),
                    userContext.getLearnerId()
                )
            )
            
                // The source emits exactly one fill state per call and does not complete.
                Observable.create<FillState> { emitter ->
                    if (validationErrors == 0) {
                        emitter.onNext(FillState.FILLED)
                    } else {
                        emitter.onNext(FillState.UNFILLED)
                    }
                }
                    .map { state ->
                        if (state == FillState.UNFILLED) {
                            showMandatoryFieldTooltip(validationErrors)
                        }
                        state
                    }
                    .filter { it == FillState.FILLED }
                    .flatMap {
                        buildFormPopupFor(
                            requireContext(),
                            requireActivity().supportFragmentManager,
                            data
                        )
                    }
                    .filter { it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }
                    .subscribe {
                        if (isNetworkAvailable()) {
                            viewModel.submitReview()
                        } else {
                            viewModel.saveReviewOffline()
                        }
                    }.addTo(
                compositeDisposable
            )
        }
    }

    /**
     * Edits of a review that was itself stored offline are refused silently while the device is
     * offline. Otherwise edit mode is switched on, form items enabled, the footer rebuilt for the
     * new mode, and bindings flushed before the upload row is shown and the preview hidden.
     */
    private fun enterEditMode() {
        if (!isNetworkAvailable() &&
            viewModel.getModelState()?.formData?.isOfflineReviewed() == true
        ) return

        viewModel.setEditable(true)
        binding.setIsEditMode(viewModel.isEditable())
        formView?.enableAllItems()
        updateBottomFooter()
        binding.executePendingBindings()
        binding.uploadSupportingFileBinding.uploadSupportingFileView.setVisible(true)
        binding.uploadSupportingFileBinding.previewFileView.setVisible(false)

        // When review documents already exist, the first one's title is shown in the upload row;
        // the views are passed as weak references.
        val files = viewModel.getModelState()?.reviewDocs
        if (!files.isNullOrEmpty()) {
            missionFormFragmentHelper?.showUploadedFileTitle(
                files[0].title,
                WeakReference(binding.uploadSupportingFileBinding.uploadSupportingFileTitleTv),
                WeakReference(binding.uploadSupportingFileBinding.uploadSupportingFileClearIv),
                viewModel.getModelState()?.formData?.isEditMode(
                    viewModel.isEditable(),
                    userContext.getLearnerId()
                ) == true
            )
        }
    }

    private fun onFileUploadClick() {
        // Takes paths from the primary subject: blank values are dropped, loading is shown, and
        // each path is uploaded with learner, entity and session, the session defaulting to 0.
        // throttleWithTimeout keeps only a result followed by 500 ms of quiet, so rapid results
        // collapse to the last one.
        val uploads = viewModel.getPrimarySubject()
            .filter { it.isNotBlank() }
            .doOnNext { viewModel.showLoading() }
            .subscribeIoObserveIo()
            .flatMap { filePath ->
                val payload = UploadRequestPayload(
                    viewModel.learnerId,
                    viewModel.getEntityId(),
                    viewModel.getSessionNo() ?: 0,
                    filePath
                )
                uploadManagerImpl.upload(payload)
            }
            .mapToResult()
            .throttleWithTimeout(500L, TimeUnit.MILLISECONDS)
        
            // Upload errors are published as a user-facing, expected MEDIA error before the result
            // reaches the subscriber. On success the subscriber shows the file title, saves the
            // document and logs it; otherwise it shows an error toast.
            uploads
                .ioToMain()
                .map { uploadStateTry: Result<Pair<String, UploadResult>> ->
                    val uploadState = if (uploadStateTry.isSuccess) uploadStateTry.value.second else null
                    if (uploadState is UploadResult.Error) {
                        (
                            PageEvent(
                                getTrackingPageName(),
                                ErrorCodes.MEDIA.name,
                                ErrorSource.WORKFLOW,
                                ErrorExpectedness.EXPECTED,
                                ErrorVisibility.USER_FACING,
                                "message: " + uploadState.message + " additionalInfo: onFileUploadClick"
                            )
                        ).publishError()
                    }
                    uploadStateTry
                }
                .subscribe { result ->
                    if (result.isSuccess) {
                        val uploadState = result.value.second
                        // A successful result whose state is not UploadResult.Success is handled as
                        // an error.
                        if (uploadState is UploadResult.Success) {
                            missionFormFragmentHelper.showUploadedFileTitle(
                                uploadState.media.title.orEmpty(),
                                WeakReference(binding.uploadSupportingFileBinding.uploadSupportingFileTitleTv),
                                WeakReference(binding.uploadSupportingFileBinding.uploadSupportingFileClearIv),
                                viewModel.getModelState()?.formData?.isEditMode(
                                    viewModel.isEditable(),
                                    userContext.getLearnerId()
                                ) == true
                            )
                            viewModel.saveSupportingDocument(uploadState.media)
                            missionFormFragmentHelper.logUploadSuccess(
                                viewModel.getModelState()?.formData,
                                uploadState.media.size
                            )
                        } else {
                            timber.log.Timber.e(uploadState.toString())
                            showErrorToast(UnexpectedErrorNoDataIcon)
                        }
                    } else {
                        timber.log.Timber.e(result.exception)
                        showErrorToast(UnexpectedErrorNoDataIcon)
                    }
                    // Loading is hidden in every case. Pushing the blank path resets the subject
                    // without starting an upload, because the blank filter above drops it.
                    viewModel.hideLoading()
                    viewModel.getPrimarySubject().onNext("")
                }.addTo(
            compositeDisposable
        )
    }

    /**
     * Offline-ready file paths are stored in the view model on the io thread. Then the file's
     * name, the last path segment, is shown in the upload row on the main thread.
     */
    private fun onFileOfflineReady() {
        
            viewModel.getSecondarySubject()
                .filter { filePath -> filePath.isNotBlank() }
                .subscribeIoObserveIo()
                .flatMap { filePath ->
                    viewModel.updateSupportFilePath(filePath)
                    Observable.just(filePath)
                }
                .ioToMain()
                .subscribe({ filePath ->
                    val file = File(filePath)
                    missionFormFragmentHelper.showUploadedFileTitle(
                        file.name,
                        WeakReference(binding.uploadSupportingFileBinding.uploadSupportingFileTitleTv),
                        WeakReference(binding.uploadSupportingFileBinding.uploadSupportingFileClearIv),
                        viewModel.getModelState()?.formData?.isEditMode(
                            viewModel.isEditable(),
                            userContext.getLearnerId()
                        ) == true
                    )
                }, { timber.log.Timber.e(it) }).addTo(
            compositeDisposable
        )
    }

    /**
     * Edit mode picks the edit title and also turns on the reviewed-on row.
     */
    private fun buildFormPopupFor(
        context: Context,
        fragmentManager: FragmentManager,
        formData: FormData
    ) = showReviewSubmitPopup(
        if (viewModel.isEditable())
            ReviewR.string.coaching_form_edit_submission_title else
            ReviewR.string.coaching_form_submission_title, context, fragmentManager, formData,
        viewModel.isEditable()
    )

    /**
     * Builds the confirmation sheet's content, marked disabled while offline. Its expanded state
     * follows toggleState both now and on later changes, and tapping the offline title or arrow
     * toggles it. The sheet is shown before its content is set, and its button events are returned
     * to the caller.
     */
    private fun showReviewSubmitPopup(
        title: Int,
        context: Context,
        fragmentManager: FragmentManager,
        formData: FormData,
        showReviewedOn: Boolean
    ): Observable<BaseFormBottomFragment.ButtonEvent> {
        val popup = BaseFormBottomFragment.newInstance(
            R.string.cancel,
            R.string.confirm
        )
        val popupBinding =
            FormReviewBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        popupBinding.setMessage(context.getString(title))
        popupBinding.reviewedOnRow.setVisible(showReviewedOn)
        popupBinding.setFormData(formData)
        popupBinding.setHighlighted(viewModel.isEditable())
        popupBinding.setTitle(userContext.getLearnerId())
        popupBinding.setDisabled(!isNetworkAvailable())
        popupBinding.setExpanded(viewModel.toggleState.value)
        // Each call adds another toggleState observer; onStop removes all of them with
        // removeObservers.
        viewModel.toggleState.observe(viewLifecycleOwner) {
            popupBinding.setExpanded(it)
        }
        
            popupBinding.tvOfflineTitle.clicks().mergeWith(
                popupBinding.arrowIV.clicks()
            ).throttleClicks().subscribeOnMain().subscribe({
                viewModel.toggleExpandState()
            }, { timber.log.Timber.e(it) }).addTo(
            compositeDisposable
        )

        popup.show(fragmentManager, BaseFormBottomFragment.TAG)
        popup.setContent(popupBinding.root)
        return popup.buttonEvents
    }

    /**
     * Offline, a ReviewSuccessBottomSheet is shown; online, a ReviewSubmittedBottomSheet. Both get
     * the entity name and the learner's display name built from name, username and email, and the
     * returned stream carries the sheet's session action.
     */
    private fun buildReviewPopup(
        isDeployed: Boolean,
        review: SubmitReview
    ): Observable<BaseFormBottomFragment.SessionAction> {
        return if (!isNetworkAvailable()) {
            ReviewSuccessBottomSheet(isDeployed)
                .show(
                    requireActivity(),
                    viewModel.getModelState()?.formData?.entityName()
                        ?: "",
                    UserNameFormatter.getDisplayName(
                        viewModel.getModelState()?.coachingFormData?.learnerName,
                        viewModel.getModelState()?.coachingFormData?.username,
                        viewModel.getModelState()?.coachingFormData?.learnerEmail
                    ),
                    review
                )
        } else {
            ReviewSubmittedBottomSheet(isDeployed)
                .show(
                    requireActivity(),
                    viewModel.getModelState()?.formData?.entityName()
                        ?: "",
                    UserNameFormatter.getDisplayName(
                        viewModel.getModelState()?.coachingFormData?.learnerName,
                        viewModel.getModelState()?.coachingFormData?.username,
                        viewModel.getModelState()?.coachingFormData?.learnerEmail
                    ),
                    review
                )
        }
    }

    /**
     * For each submitted review, isDeployed is whether a pending mission exists. Every popup
     * action is paired with its review and handed to handlePopupEvent.
     */
    private fun subscribeSubmitReview() {
        
            viewModel.submitReviewEvents.ioToMain().flatMap { submitReview ->
                val hasPendingMission = submitReview.pendingMission != null
                buildReviewPopup(hasPendingMission, submitReview)
                    .map { it }
                    .map { popupEvent -> popupEvent to submitReview }
            }.subscribe { (popupEvent, submitReview) ->
                viewModel.handlePopupEvent(popupEvent, submitReview)
            }.addTo(
            compositeDisposable
        )
    }

    /**
     * Reattempt is offered only when the reviewer settings allow it, defaulting to false. The
     * popup's emissions go straight into viewEvents, so they come back through handleViewEvents.
     */
    private fun showIrrelevantPopup() {
        val hasReattempt =
            viewModel.getModelState()?.formData?.entityActivityDetailsVo?.reviewerSettings?.canAskForReattempt ?: false
        SubmissionIrrelevantPopup(requireActivity()).show(requireActivity(), hasReattempt).subscribe(viewModel.viewEvents)
    }

    /**
     * requireViewById throws if the retry view is absent from the layout. A retry first switches
     * back to the content state, then asks the view model to retry.
     */
    private fun onRetryClick() {
        
            binding.root.requireViewById<View>(com.caltavik.domain.ui.R.id.baseErrorViewRetry).clicks().throttleClicks().observeOnMain().subscribe({
                viewModel.showContentState()
                viewModel.onRetry()
            }, { timber.log.Timber.e(it) }).addTo(
            compositeDisposable
        )
    }

    /**
     * Holds the scenario block subscriptions made in handleDataState; it is disposed only in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds the upload row subscriptions bound in handleDataState; it is disposed only in
     * onDestroy.
     */
    private val compositeDisposables = CompositeDisposable()


    /**
     * Runs two collectors over the given state flow. For example, interactive values false, false,
     * true give two refreshes from the first collector. The second rebinds form data, scenario
     * block, activity details and upload row for every state with formData, then refreshes the
     * footer again.
     */
    protected fun handleDataState(dataState: Flow<SubmissionReviewModelState>) {
        // Refresh the footer whenever the interactive state changes for loaded form data
        viewLifecycleOwner.lifecycleScope.launch {
            dataState
                .map { it.formData }
                .filterNotNull()
                .map { viewModel.isInteractive() }
                .distinctUntilChanged()
                .collect { refreshBottomFooter() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            dataState
                .collect { submissionPayload ->
                    val formData = submissionPayload.formData
                    if (formData != null) {
                        bindFormDataFor(submissionPayload)
                        binding.scenarioBlock.setUpScenarioBlock(
                            viewModel.isInteractive(),
                            submissionPayload,
                            disposables
                        ) { medias, pos ->
                            viewModel.openMediaViewer(medias, pos)
                        }

                        bindActivityDetailsFor(
                            formData.entityActivityDetailsVo
                        )
                        binding.uploadSupportingFileBinding.apply {
                            bindFormState(
                                compositeDisposables,
                                submissionPayload,
                                uploadSupportingFileView,
                                uploadSupportingFileTitleTv,
                                uploadSupportingFileClearIv,
                                previewFileView,
                                previewFileViewTv
                            )
                        }
                        refreshBottomFooter()
                    }
                }
        }
    }

    private fun bindActivityDetailsFor(activityDetails: EntityActivityDetails?) {
        binding.setActivityDetails(activityDetails)
    }

    /**
     * The binding's reviewed variable receives the interactive flag, not the review status.
     */
    private fun refreshBottomFooter() {
        binding.setReviewed(viewModel.isInteractive())
    }

    /**
     * States without formData leave the binding untouched.
     */
    private fun bindFormDataFor(submissionPayload: SubmissionReviewModelState) {
        val formData = submissionPayload.formData ?: return
        binding.setFormData(formData)
    }

}
