/*
 * Shows a learner's reviewed mission submission. It subscribes to the view model's review details
 * stream and binds each emission into the layout: the horizontal row of reviewer bubbles, the
 * selected reviewer's form and documents, and either a voice-over slide player or a document
 * preview. Several lateinit fields are set in onViewCreated and read by the other methods: the
 * reviewer adapter, its presenter and the entityVo taken from the first entity emission.
 * subscribeToViewModel sends reattempt clicks through a confirmation dialog before starting a
 * reattempt. It sends reviewer clicks either to a popup, for unassigned reviewers, or to selecting
 * and rebinding that reviewer.
 */
package com.caltavik.android.modules.mission.reviewer

import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.analytics.mission.MissionEventTracker
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseBindingFragment
import base.withErrorHandling
import reviewer.submission.ReviewDocsPreview
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentViewModel
import com.caltavik.android.modules.content.media.audio.AudioViewModel
import com.caltavik.android.modules.mission.vop.player.PPTMissionPlayerView
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerBubbleTypeVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import com.caltavik.android.widgets.popup.PopupItem
import com.caltavik.android.widgets.popup.PositionedPopup
import com.caltavik.core.ui.R
import com.caltavik.mission.learner.R as LearnerR
import app.content.di.ContentOrchestrator
import app.databinding4.MissionLearnerReviewerReviewScreenBinding
import dialog.ConfirmationDialog
import events.TitleEvents
import form.FormItemsRenderer
import app.option.unwrapOrThrow
import mission.insight.InsightStateBottomSheet
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.lang.ref.WeakReference
import logging.Logger2
import media.buildSlideNumberMap
import media.findFirstAudio
import media.findFirstDocument
import app.navigation5.MediaNav
import review2.ReviewerBubbleAdapter
import app.entity.DeadlineChecker
import reattempt.ReattemptType
import app.navigation5.NavigationHandler
import app.mission.review.ReviewViewBindings
import review.ReviewersListHelper
import app.reviewer.di.applyIoSchedulers
import app.reviewer.di.applySchedulers
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeOnIo
import app.reviewer.di.throttleFirstMillis
import app.session.AppSessionStore
import app.content.report.SubmissionGuard
import app.submission2.SubmissionUploadState
import util.ensureHttpScheme
import util.gone
import app.util.handleThrowable
import viewmodel2.FragmentViewModelFactory

/**
 * All collaborators arrive through the constructor, so the fragment has to be created by a factory
 * that can supply them.
 */
class MissionLearnerReviewerReviewsFragment(
    private val viewModelFactory: MissionLearnerReviewerReviewsFragmentViewModel.Factory,
    private val supportedDocumentViewModelfactory: SupportedDocumentViewModel.Factory,
    private val audioViewModelFactory: AudioViewModel.AudioViewModelFactory,
    private val navigator: NavigationHandler,
    private val userContext: AppSessionStore,
    private val missionHelper: SubmissionGuard,
    private val orchestrator: ContentOrchestrator,
    private val coachingMissionFormFragmentHelper: ReviewDocsPreview,
) : BaseBindingFragment<MissionLearnerReviewerReviewScreenBinding, MissionLearnerReviewerReviewsFragmentViewModel>(LearnerR.layout.mission_learner_reviewer_review_fragment) {

    override val viewModel: MissionLearnerReviewerReviewsFragmentViewModel by viewModels {
        // The fragment's arguments are handed to the view model factory, with Bundle.EMPTY used
        // when no arguments were set.
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Built in setupReviewerList; bindReviewDetails and the reviewer click handler both read it,
     * so they depend on that setup having run.
     */
    private lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, RecyclerRowItem<String>>

    /**
     * Set only through createPlayerView, which runs for VOICE_OVER_PPT_COACHING entities; every
     * other use goes through safe calls because it can be null.
     */
    private var playerView: PPTMissionPlayerView? = null

    /**
     * Holds the latest auto-review subscription so observeAutoReview can take it out of
     * viewDisposables before subscribing again.
     */
    private var autoReviewDisposable: Disposable? = null

    /**
     * Forwarded as the content id of the document viewer navigation event in openMediaViewer.
     */
    private var contentId: String? = null

    /**
     * Turns true once ReviewersListHelper.isLatestReset reports true; after that,
     * bindReviewDetails stops calling the helper.
     */
    private var reviewersListInitialized = false

    /**
     * The presenter inside the reviewer adapter; its itemClicks emit a reviewer id together with
     * the anchor view used to place the unassigned-reviewer popup.
     */
    private lateinit var missionLearnerReviewerInfoPresenter: ReviewerBubbleAdapter

    /**
     * Assigned from the first entityVoSubject emission; getTrackingPageData checks isInitialized,
     * while renderFormItems and the reattempt chain assume it is already set.
     */
    private lateinit var entityVo: EntityVo

    /**
     * Holds only the document preview's position subscription and is cleared before each preview
     * init, so only the latest preview keeps updating the counter.
     */
    override val compositeDisposable = CompositeDisposable()

    /**
     * Binds one emission of the review details stream and its submitted documents: the title,
     * media area, section visibilities, selected reviewer, auto-review panel and bubble list, in
     * that order.
     */
    private fun bindReviewDetails(vo: MissionLearnerReviewDetailsVo, docs: List<SupportedDocumentVo>) {

        // onViewCreated posts an empty title first; this replaces it with the submission title on
        // every emission.
        TitleEvents.getInstance().post(vo.submissionTitle)

        updateMediaView(vo, docs)

        binding.reviewDetails = vo
        // Each section's visibility is decided from the whole details vo by ReviewViewBindings
        // rather than set here.
        binding.reviewDetailsView.barrier.visibility = ReviewViewBindings.bindContainerVisibility(vo)

        binding.reviewDeclinedInclude.barrier.visibility = ReviewViewBindings.declinedVisibility(vo)

        binding.scoreCompletedInclude.completedLayout.visibility = ReviewViewBindings.completedVisibility(vo)

        // An empty reviewer list shows the placeholder, but observeAutoReview hides it again
        // whenever the auto-review panel is shown.
        if (vo.reviewerInfoList.isEmpty()) {
            binding.noReviewerInclude.container.visibility = View.VISIBLE
        } else {
            binding.noReviewerInclude.container.visibility = View.GONE
        }

        if (vo.reviewerInfoList.isNotEmpty()) {
            // Only the first selected reviewer is bound; if none is selected, the reviewer section
            // keeps whatever was bound before.
            vo.reviewerInfoList.find { it.isSelected }?.run {
                bindReviewerInfo(this)
            }
        }

        // Flushes the binding variables set above right away, so the views match this vo before
        // the auto-review panel and the list update.
        binding.executePendingBindings()
        // Each call replaces the previous subscription to the auto-review state, kept in viewDisposables.
        observeAutoReview(vo.entityType)


        if (!reviewersListInitialized) {
            reviewersListInitialized = ReviewersListHelper.isLatestReset(vo, binding.reviewersListRv)
        }

        // The list is refreshed on every emission; each item's isSelected flag decides how its
        // bubble is drawn.
        itemizedPagedRecyclerAdapter.updateItems(vo.reviewerInfoList)
    }

    /**
     * Binds one reviewer's section and reports the view, sets the submission and form visibility,
     * renders the form items and sets up the preview of the reviewer's documents.
     */
    private fun bindReviewerInfo(vo: MissionLearnerReviewerInfoVo) {

        // AGGREGATED bubbles are never reported as viewed; any other type reports its id on every
        // bind, including rebinding the same reviewer.
        if (vo.type != MissionLearnerReviewerBubbleTypeVo.AGGREGATED) {
            viewModel.onReviewerViewed(vo.id)
        }

        binding.reviewerInfo = vo

        binding.submissionWrapper.container.visibility = ReviewViewBindings.submissionVisibility(vo)

        binding.reviewFormInclude.container.visibility = ReviewViewBindings.reviewFormVisibility(vo)


        renderFormItems(vo)

        // The views go in as WeakReferences so the helper does not keep them reachable after the
        // view is gone.
        coachingMissionFormFragmentHelper.setupPreview(
            vo.reviewDocs,
            WeakReference(binding.reviewFormInclude.reviewDocsView),
            WeakReference(binding.reviewFormInclude.reviewDocsLabel)
        )

        // getReviewerDocMedia is passed as the loader for each review document, and the helper's
        // subscriptions are added to viewDisposables.
        coachingMissionFormFragmentHelper.bindDocs(vo.reviewDocs,
            WeakReference(binding.reviewFormInclude.reviewDocsView),
            ::getReviewerDocMedia,
            viewModel.navigationEvents, viewDisposables,
            true, getTrackingPageName())

    }

    /**
     * Switches the four document preview views together with the Boolean gone() helper, so they
     * can never be out of step.
     */
    private fun setSubmitVisibility(show: Boolean) {
        binding.submittedListPreviewView.visibility = show.gone()
        binding.clickToPreviewText.visibility = show.gone()
        binding.submissionCountText.visibility = show.gone()
        binding.openPreviewButton.visibility = show.gone()
    }

    /**
     * Opens the insight bottom sheet for each non-empty draft state; empty values return early, so
     * unwrapOrThrow is reached only with a value.
     */
    private fun observeInsightDraftState() {
        viewModel.getInsightDraftState()
            .applySchedulers()
            .subscribe({
                if (it.isEmpty()) {
                    return@subscribe
                }
                val state = it.unwrapOrThrow()
                InsightStateBottomSheet().apply {
                    // The sheet gets the state under the "state" key and is shown under the
                    // "submitted_popup_tag" tag on the child fragment manager.
                    arguments = bundleOf("state" to state)
                }.show(childFragmentManager, "submitted_popup_tag")
            }, { handleThrowable(it) })
            .addTo(viewDisposable)
    }

    /**
     * Picks the media area for the entity type: the slide player for voice-over PPT coaching, the
     * document preview for everything else.
     */
    private fun updateMediaView(
        vo: MissionLearnerReviewDetailsVo,
        docs: List<SupportedDocumentVo>
    ) {
        val type = vo.entityType
        if (type == EntityType.VOICE_OVER_PPT_COACHING) {
            val selectedDoc = vo.vopMediaList.findFirstDocument()

            // The first document's URL wins, and adminPPTUrl is used when it is null or blank; for
            // example, a blank document URL with an admin URL of "x" gives pptUrl "x".
            var pptUrl = selectedDoc?.docUrl
            if (pptUrl.isNullOrBlank()) {
                pptUrl = vo.adminPPTUrl
            }
            if (pptUrl.isNullOrBlank().not() ||
                vo.adminPPTUrl.isNullOrBlank().not()
            ) {
                // The player loads only when a first audio with an mp3Path exists; otherwise
                // control falls through to the log, and visibility is left as it was.
                if (vo.vopMediaList.findFirstAudio()?.mp3Path != null) {
                    // Null titles and URLs become empty strings, and the chosen URL gets an HTTP
                    // scheme through ensureHttpScheme before loading.
                    playerView?.loadPPT(vo.voiceOverData.buildSlideNumberMap(),
                        vo.adminPPTUrl.orEmpty(), pptUrl?.ensureHttpScheme().orEmpty(),
                        vo.vopMediaList.findFirstAudio()?.mp3Path.orEmpty(),
                        vo.vopMediaList.findFirstAudio()?.title.orEmpty())

                    binding.missionVideoContainer.visibility = View.VISIBLE
                    playerView?.visibility = View.VISIBLE
                    setSubmitVisibility(false)
                    // Returning here skips the log line below, which is reached only when no
                    // player was loaded.
                    return
                }
            }
            Logger2.d("Both local and server ppt path are null or empty")
        } else {
            playerView?.visibility = View.GONE
            setSubmitVisibility(true)
            // Drops the previous preview's position subscription before init creates a new one.
            compositeDisposable.clear()
            // Each emitted zero-based position updates the counter; for example, position 2 of 5
            // documents passes 3 and 5 to task_count.
            binding.submittedListPreviewView.init(
                this,
                supportedDocumentViewModelfactory,
                orchestrator,
                false,
                false,
                true
            ).subscribeOnIo().subscribe(
                { position ->
                    binding.submissionCountText.text =
                        getString(R.string.task_count, position + 1, docs.size)
                },
                {
                    Logger2.e(it)
                }
            ).addTo(compositeDisposable)
            // Changes the passed document vos in place, so full screen is turned off before they
            // are loaded.
            docs.forEach {
                it.setAllowFullScreen(false)
            }
            binding.submittedListPreviewView.loadDocuments(docs)
            // Starts the counter at 1 of docs.size until the preview reports a position.
            binding.submissionCountText.text =
                getString(R.string.task_count, 1, docs.size)

            // Compares the enum's string form, so only TASK_EVALUATION_COACHING keeps the counter,
            // hint and open button; the preview list itself stays visible for every type.
            if (vo.entityType.toString() != "TASK_EVALUATION_COACHING") {
                //Hide text if user submitted for other entities.
                binding.submissionCountText.visibility = (false).gone()
                binding.clickToPreviewText.visibility = (false).gone()
                binding.openPreviewButton.visibility = (false).gone()

            }
            // The viewer opens at the orchestrator's current player position rather than at the
            // value shown in the counter.
            binding.openPreviewButton.setOnClickListener {
                openMediaViewer(docs, orchestrator.playerPosition())
            }

        }

    }

    /**
     * Rebuilds the form container on every reviewer bind: the old views are removed and a new
     * FormItemsRenderer view is added.
     */
    private fun renderFormItems(vo: MissionLearnerReviewerInfoVo) {
        val formItems = vo.formItems
        binding.reviewFormInclude.formContainer.removeAllViews()
        // The analytics data reads entityVo.title, so this needs entityVo to have been assigned
        // from the entity stream.
        val data = CoachingAnalyticsData(vo, viewModel.retryCount.toInt(), userContext.learnerId, entityVo.title)
        val expandableViews = FormItemsRenderer(formItems, requireContext(), viewDisposables, false, analyticsData = data)
        binding.reviewFormInclude.formContainer.addView(expandableViews.createView())
    }


    /**
     * Releases any existing player before creating the new one, so only one player is kept in
     * playerView.
     */
    private fun createPlayerView(): PPTMissionPlayerView {
        playerView?.release()
        return PPTMissionPlayerView(this, audioViewModelFactory).also { playerView = it }
    }

    /**
     * Each qualifying click opens a confirmation dialog; switchMap drops the earlier dialog's
     * button stream when a new click arrives, and only SECOND_BUTTON_CLICKED passes through, which
     * is the button labelled R.string.yes.
     */
    private fun createReattemptFlow(): Observable<Any> {
        return createReattemptClickType()
            .switchMap {
                // The dialog title follows the click type: re-certify or reattempt.
                val title = if (it == ReattemptType.RE_CERTIFY) {
                    LearnerR.string.recertify_confirmation
                } else {
                    LearnerR.string.reattempt_confirmation
                }
                val dialog = ConfirmationDialog.newInstance(
                    requireContext(),
                    R.string.no,
                    R.string.yes,
                    title,
                    isCancelable = false,
                    infoText = getString(LearnerR.string.reattempt_confirmation_info)
                )
                dialog.show(childFragmentManager, "popup")
                dialog.observeButtonEvents()
            }
            .filter { it == ConfirmationDialog.ButtonEvent.SECOND_BUTTON_CLICKED }
            .map<Any> { true }
    }

    /**
     * Merges the two reattempt buttons; the canSubmit filter drops every click while submission is
     * not allowed for the current mission status.
     */
    private fun createReattemptClickType(): Observable<ReattemptType> {
        return Observable.merge(
            binding.scoreCompletedInclude.reattemptTv.clicks().map { ReattemptType.RE_ATTEMPT },
            binding.reattemptBottomTv.clicks()
                .map {
                    // The bottom button re-certifies when the certificate check on the shown review passes
                    val vo = binding.reviewDetails
                    // While no review details are bound yet, the bottom button falls back to
                    // RE_ATTEMPT.
                    if (vo != null && DeadlineChecker.isPast(vo.certificateAchieved, vo.certificateExpiry)) {
                        ReattemptType.RE_CERTIFY
                    } else {
                        ReattemptType.RE_ATTEMPT
                    }
                }
        ).filter { missionHelper.canSubmit(this, viewModel.missionStatus) }
    }

    /**
     * Each call builds a new chain, so every subscriber gets its own click and dialog streams.
     */
    private fun getReattemptFlow(): Observable<Any> = createReattemptFlow()

    /**
     * Handed to bindDocs as a function reference so the helper can load each reviewer document
     * through the view model.
     */
    private fun getReviewerDocMedia(it: String): Single<SupportedDocumentVo> {
        return viewModel.fetchReviewerDocMedia(it)
    }

    private fun updatePlayerView(vo: EntityVo) {
        // Clears the container first, so any other entity type ends up with an empty video area.
        binding.missionVideoContainer.removeAllViews()
        if (vo.entityType == EntityType.VOICE_OVER_PPT_COACHING) {
            binding.missionVideoContainer.addView(createPlayerView())
        }
    }

    /**
     * Uses the view model's cached review details, when present, to bind the selected reviewer and
     * start the auto-review observation without waiting for a new emission.
     */
    private fun bindInitialReviewer() {
        viewModel.missionReviewDetailsVo?.run {
            reviewerInfoList.find { it.isSelected }?.run {
                bindReviewerInfo(this)
            }
            observeAutoReview(entityType)
        }

    }

    private fun setSubmitEnabled(boolean: Boolean?) {
        // A null value counts as collapsed.
        binding.expanded = boolean ?: false
    }

    private fun observeAutoReview(type: EntityType) {
        autoReviewDisposable?.let { viewDisposables.remove(it) }
        autoReviewDisposable = viewModel.observeAutoReviewState().subscribe(
            { (reviewCount, hasTranscript, isEnable) ->

                if (!isEnable && !hasTranscript || type == EntityType.TASK_EVALUATION_COACHING) {
                    binding.autoReviewInsightView.autoReviewContainer.visibility = View.GONE
                } else {
                    binding.noReviewerInclude.container.visibility = View.GONE

                    binding.autoReviewInsightView.autoReviewContainer.visibility = View.VISIBLE

                    // Inside the panel, the transcript and insights parts are each shown by their
                    // own flag.
                    binding.autoReviewInsightView.transcriptContainer.visibility = hasTranscript.gone()

                    binding.autoReviewInsightView.insightsContainer.visibility = isEnable.gone()

                    bindInsightClicks()
                }

                // Any non-zero review count shows the expandable header, re-applies the current
                // expanded state (null treated as false) and attaches the toggle.
                if (reviewCount != 0) {
                    binding.expandableHeader.container.visibility = View.VISIBLE
                    setSubmitEnabled(binding.expanded ?: false)
                    bindRevisitButton()
                } else {
                    binding.expandableHeader.container.visibility = View.GONE
                }
            },
            {
                Logger2.e(it)
            }
        ).addTo(viewDisposables)
    }

    private fun setupReviewerList() {
        // A horizontal row whose adapter has one presenter, the bubble presenter kept for its
        // click stream.
        binding.reviewersListRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = AdapterBuilder<String, RecyclerRowItem<String>>()
        missionLearnerReviewerInfoPresenter = ReviewerBubbleAdapter()
        adapter.addPresenter(missionLearnerReviewerInfoPresenter)
        itemizedPagedRecyclerAdapter = ItemListAdapter(adapter)
        binding.reviewersListRv.adapter = itemizedPagedRecyclerAdapter
    }


    private fun openMediaViewer(docs: List<SupportedDocumentVo>, position: Int) {
        // The navigation event is consumed by the navigator bound in subscribeToViewModel.
        viewModel.navigationEvents.accept(
            MediaNav.DocumentMedias(docs,
                position, true, false,
                contentId = contentId,
                sourcePageName = getTrackingPageName()
            )
        )
    }

    private fun bindRevisitButton() {
        binding.expandableHeader.toggleView.setOnClickListener {
            // A null expanded value counts as true here, so the first tap gives !(true) = false.
            setSubmitEnabled(!(binding.expanded ?: true))
        }
    }

    /**
     * Throttles the two panel links and, for each click, sends a tracking call with its tab label,
     * the mission ids and the retry count.
     */
    private fun bindInsightClicks() {
        viewDisposables.addAll(
            binding.autoReviewInsightView.viewAllInsights
                .clicks().observeOn(AndroidSchedulers.mainThread())
                .throttleFirstMillis()
                .subscribe(
                    {
                        viewModel.trackInsightsFeedback(
                            viewModel.missionId,
                            viewModel.missionVersionId,
                            "INSIGHTS",
                            viewModel.retryCount.toInt()
                        )
                    },
                    {
                        handleThrowable(it)
                    }

                ),
            binding.autoReviewInsightView.transcript
                .clicks().observeOn(AndroidSchedulers.mainThread()).throttleFirstMillis()
                .subscribe({
                    viewModel.trackInsightsTabClick(
                        viewModel.missionId,
                        viewModel.missionVersionId,
                        "TRANSCRIPTION",
                        viewModel.retryCount.toInt()
                    )
                }, {
                    handleThrowable(it)
                })
        )

    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        binding.viewModel = viewModel

        // A confirmed reattempt turns loading on, fetches the mission's basic details for the
        // entity version, turns loading off and then starts the reattempt; switchMap abandons an
        // earlier fetch if another confirmation arrives.
        viewDisposables.addAll(
            getReattemptFlow()
                .doOnNext {
                    viewModel.loading.accept(true)
                }
                .switchMap {
                    viewModel.fetchMissionBasicDetails(viewModel.missionId, entityVo.entityVersionOrLastPublishedVersion)
                }
                .doOnNext {
                    viewModel.loading.accept(false)
                }
                .applyIoSchedulers()
                .withErrorHandling(requireContext())
                .subscribe({
                    viewModel.startReattempt(viewModel.missionId, entityVo)
                }, {
                    handleThrowable(it)
                }),
            binding.reviewersListRv.itemClickObserver
                .map {
                    // Clicks on the list carry no anchor view; the presenter's own clicks do
                    val item = itemizedPagedRecyclerAdapter.getItemAt(it.position)
                    // Clicks from the list carry only the item id, taken from the adapter item at
                    // the clicked position.
                    Pair(
                        item?.itemId ?: "",
                        null as View?
                    )
                }
                .mergeWith(missionLearnerReviewerInfoPresenter.itemClicks())
                .subscribe(
                    {
                        val (clickedReviewerInfoId, anchorView) = it
                        viewModel.missionReviewDetailsVo?.run {
                            // An id that matches no reviewer ends the handler without changing
                            // anything.
                            val reviewerInfo = reviewerInfoList.find { it0 -> it0.itemId == clickedReviewerInfoId }
                                ?: return@subscribe
                            val index = reviewerInfoList.indexOf(reviewerInfo)
                            // Unassigned reviewers are never selected: the popup text depends on
                            // whether the bubble is REVIEWER_OPTIONAL, and the popup needs an
                            // anchor, so list-level clicks on them show nothing.
                            if (reviewerInfo.reviewerState == ReviewerState.UNASSIGNED) {
                                val item = when (reviewerInfo.type) {
                                    MissionLearnerReviewerBubbleTypeVo.REVIEWER_OPTIONAL -> {
                                        PopupItem.OptionalReviewer(
                                            requireContext().getString(LearnerR.string.reviewer_not_assigned_optional),
                                            index
                                        )
                                    }
                                    else -> {
                                        PopupItem.MandatoryReviewer(
                                            requireContext().getString(LearnerR.string.reviewer_not_assigned_mandatory),
                                            index
                                        )
                                    }
                                }
                                anchorView?.run {
                                    PositionedPopup().showAt(this, item)
                                }
                                return@subscribe
                            }
                            // Clears every selection flag, then tells the view model, marks and
                            // binds the clicked reviewer, and redraws every bubble so the old
                            // highlight disappears.
                            reviewerInfoList.forEach { it0 -> it0.isSelected = false }
                            if (reviewerInfo.reviewerState != ReviewerState.UNASSIGNED) {
                                viewModel.selectReviewer(clickedReviewerInfoId)
                                reviewerInfo.isSelected = true
                                bindReviewerInfo(reviewerInfo)
                            }
                            itemizedPagedRecyclerAdapter.notifyDataSetChanged()
                            return@subscribe
                        }
                        // Reached only when the view model has no cached review details.
                        Logger2.warn("viewModel.missionReviewDetailsVo is null")
                    },
                    {
                        handleThrowable(it)
                    }
                )
        )
        // Binds the cached reviewer before the navigator starts handling navigation events; onStop
        // unbinds the navigator again.
        bindInitialReviewer()
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun getTrackingPageData(): Map<String, String> {
        // Returns an empty map until entityVo is assigned; after that the mission params are
        // extended with the coaching stream and the redirect source.
        if (!::entityVo.isInitialized) {
            return emptyMap()
        }
        return MissionEventTracker.buildMissionParams(
            MissionAnalyticsData(entityVo = entityVo, numRetries = viewModel.retryCount.toInt())
        ).toMutableMap()
            .apply {
                this["stream"] = "coaching"
                this["redirected_from"] = viewModel.redirectedFrom
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released in onDestroy, and createPlayerView also releases it whenever a
        // new one is made.
        playerView?.release()
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The orchestrator is registered before super.onViewCreated runs.
        orchestrator.register(this)
        super.onViewCreated(view, savedInstanceState)

        TitleEvents.getInstance().post("")

        setupReviewerList()

        observeInsightDraftState()

        // Details are fetched on the IO scheduler and bound on the main thread; errors go to
        // handleThrowable, which ends the subscription.
        viewModel.observeReviewDetails()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe({
                bindReviewDetails(it.first, it.second)
            }, {
                handleThrowable(it)
            })
            .addTo(viewDisposable)

        viewModel.entityVoSubject
            .take(1)
            .observeOnMain()
            .map {
                entityVo = it
                updatePlayerView(entityVo)

                viewModel.setMissionAnalyticsData(
                    MissionAnalyticsData(
                        entityVo = entityVo,
                        numRetries = viewModel.retryCount.toInt()
                    )
                )

                viewModel.setCoachingQueryData(
                    CoachingMissionLearnerQueryData(
                        entityVo.id,
                        entityVo.entityVersionOrLastPublishedVersion,
                        userContext.learnerId
                    )
                )
            }
            .observeOnIo()
            .switchMap {
                missionHelper.observeSubmissionStatus(entityVo.entityType, entityVo.id)
            }.subscribe({
                viewModel.setSubmissionStatus(it)
            }, {
                // A failure is recorded as a Failed upload state before the generic handling, and
                // the status stream then ends.
                viewModel.setSubmissionStatus(SubmissionUploadState.Failed(it))
                handleThrowable(it)
            })
            .addTo(viewDisposable)
    }

    companion object
}
