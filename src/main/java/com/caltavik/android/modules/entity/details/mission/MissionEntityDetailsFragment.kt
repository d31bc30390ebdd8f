/*
 * Builds a mission module's page from three views inflated into one content frame: the overview
 * (scenario, review criteria, the learner's submissions), the top submissions list behind a tab,
 * and a bottom bar with the record button and upload status. Each FragmentData from the view model
 * goes through render, which rebinds the overview, the submission rows, the tab bar and the bottom
 * bar. The first render after each start also subscribes to the module's upload status, whose
 * state gates new recordings and triggers a refresh once a submission is submitted. Refresh and
 * click streams from the view model, the home activity's view model and, when nested, the details
 * screen's view model all end in the fragment's disposables. View references live from
 * onViewCreated to onDestroyView, so code that may run outside that span reaches them through null
 * checks.
 */
package com.caltavik.android.modules.entity.details.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MissionBottomViewActionBinding
import app.binding.MissionEntityDetailsBinding
import app.binding.MissionEntityDetailsFragmentBinding
import app.content.report.SubmissionGuard
import app.entity.DeeplinkNavigationHandler
import app.entity.EntityViewedStore
import app.entity.FragmentData
import app.entity.SubmissionAction
import app.entity.SubmissionTab
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.reviewer.di.observeOnMain
import app.submission2.SubmissionUploadState
import app.ui2.BaseBindingFragment
import app.util.setVisibleOrGone
import com.caltavik.android.modules.content.media.audio.AudioViewModel
import com.caltavik.android.modules.content.media.video.VideoViewModel
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel
import com.caltavik.android.modules.home.HomeActivityViewModel
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo
import com.caltavik.android.vos.mission.submission.CydaLiaVo
import com.google.android.material.tabs.TabLayout
import com.harley_davidson.hdu.R
import cydalia.CydaLiaAdapter
import cydalia.TopSubmissionAdapter
import entity.ListLayoutHolder
import io.reactivex.rxkotlin.addTo

/**
 * A mission module's details: the scenario with its review criteria, the learner's submissions and
 * their reviews, the top submissions of the module, and the button that starts a new recording. It
 * is the mission page of a module's details screen (EntityDetailsFragmentFactory), whose bottom
 * frame holds the record button and the upload status of a submission in progress.
 */
class MissionEntityDetailsFragment(
    private val homeActivityViewModelFactory: HomeActivityViewModel.Factory,
    private val missionViewModelFactory: MissionEntityDetailsFragmentViewModel.ViewModelFactory,
    private val audioViewModelFactory: AudioViewModel.AudioViewModelFactory,
    private val videoViewModelFactory: VideoViewModel.VideoViewModelFactory,
    val viewModelFactory: EntityDetailsFragmentViewModel.Factory,
    private val entityViewedStore: EntityViewedStore,
    private val navigator: DeeplinkNavigationHandler,
    private val entityRootViewProvider: ListLayoutHolder,
    private val submissionGuard: SubmissionGuard
) : BaseBindingFragment<MissionEntityDetailsFragmentBinding, MissionEntityDetailsFragmentViewModel>(
    R.layout.mission_entity_details_fragment
) {

    /**
     * Comes from this fragment's own view model store, with a factory built by
     * ArgumentsViewModelFactoryProvider from this fragment.
     */
    override val viewModel: MissionEntityDetailsFragmentViewModel by createViewModelLazy(
        MissionEntityDetailsFragmentViewModel::class,
        ViewModelStoreFromOwnerProvider(FragmentAsViewModelStoreOwnerProvider(this)),
        factoryProducer = ArgumentsViewModelFactoryProvider(this, this)
    )

    /** The module details screen's view model, shared with its other pages; only there when that screen hosts this one. */
    private val entityDetailsViewModel: EntityDetailsFragmentViewModel by createViewModelLazy(
        EntityDetailsFragmentViewModel::class,
        OwnerViewModelStoreProvider(ParentFragmentProvider(this)),
        factoryProducer = ViewModelFactoryProvider(this, this)
    )

    /**
     * Taken from the activity-level store; its entity status resubscribe events are what
     * subscribeToViewModel listens to for refreshes.
     */
    private val homeActivityViewModel: HomeActivityViewModel by createViewModelLazy(
        HomeActivityViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = HomeActivityViewModelFactoryProvider(this, this)
    )

    /**
     * Set in onViewCreated and render and cleared in onDestroyView, so every use goes through a
     * null check.
     */
    private var overviewBinding: MissionEntityDetailsBinding? = null
    private var topSubmissionsView: View? = null
    private var bottomBinding: MissionBottomViewActionBinding? = null
    /**
     * Kept as its own field, apart from the list adapter that wraps it, so subscribeToViewModel
     * can listen to its re-attempt relay.
     */
    private val submissionsAdapter = CydaLiaAdapter()
    private val submissionsListAdapter =
        ItemListAdapter(AdapterBuilder<String, RecyclerRowItem<String>>().add(submissionsAdapter))
    /**
     * Filled only from topSubmissionsSubject, not from render.
     */
    private val topSubmissionsListAdapter =
        ItemListAdapter(AdapterBuilder<String, RecyclerRowItem<String>>().add(TopSubmissionAdapter()))

    /** The last upload state of a submission of this module; a new recording waits for it to end. */
    private var submissionState: SubmissionUploadState? = null

    /**
     * The overview and the top submissions view share missionContentFrame, and showTab switches
     * between them. The observers are registered last, so the first render finds the bindings
     * already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inflater = LayoutInflater.from(requireContext())
        val content = view.findViewById<FrameLayout>(R.id.missionContentFrame)
        overviewBinding = DataBindingUtil.inflate<MissionEntityDetailsBinding>(
            inflater, R.layout.mission_entity_details_fragment_overview, content, false
        ).also { overview ->
            overview.setViewModel(viewModel)
            // With nested scrolling off, the list does not scroll on its own but moves with the
            // rest of the page.
            overview.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            overview.recyclerView.adapter = submissionsListAdapter
            overview.recyclerView.isNestedScrollingEnabled = false
            content.addView(overview.root)
        }
        // Starts gone; only showTab with the top submissions position shows it.
        topSubmissionsView = inflater.inflate(R.layout.mission_entity_details_fragment_top_submission, content, false).also {
            it.findViewById<RecyclerView>(R.id.topSubmissionRv).apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = topSubmissionsListAdapter
            }
            it.setVisibleOrGone(false)
            content.addView(it)
        }
        // showTab compares a tab's position with SubmissionTab.TOP_SUBMISSION.position, so the
        // order of these addTab calls has to match that value. The tab bar itself stays hidden
        // until render shows it.
        view.findViewById<TabLayout>(R.id.tabLayout).apply {
            addTab(newTab().setText(R.string.overview))
            addTab(newTab().setText(R.string.top_submissions))
            setVisibleOrGone(false)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
        // Every emission rebuilds the whole page, so render has to be safe to run many times.
        viewModel.fragmentDataLiveData.observe(viewLifecycleOwner) { render(it) }
        // The value comes from observeSubmission, which stores each upload state here; each change
        // lets the view model decide whether to open the insight draft.
        viewModel.insightDraftLiveData.observe(viewLifecycleOwner) { viewModel.navigateToInsightDraftIfRequired() }
    }

    /**
     * For example, position 1 (the second tab added) hides the overview and shows the top
     * submissions when it equals TOP_SUBMISSION.position; any other position does the reverse.
     */
    private fun showTab(position: Int) {
        viewModel.setSelectedTabPosition(position)
        val topSubmissions = position == SubmissionTab.TOP_SUBMISSION.position
        overviewBinding?.root?.setVisibleOrGone(!topSubmissions)
        topSubmissionsView?.setVisibleOrGone(topSubmissions)
        // The top submissions are fetched when their tab is shown (at most once every 5 seconds).
        if (topSubmissions) viewModel.actionsSubject.onNext(MissionDetailsState.Empty)
    }

    private fun render(data: FragmentData) {
        val details = data.missionEntityDetailsVo
        overviewBinding?.run {
            setEntityDetails(details)
            // The expanded flag the learner last toggled wins over the default in the details, so
            // a refresh keeps the section open or closed as they left it.
            setIsCompleted(viewModel.expandedSubject.value ?: details.isScenarioDetailsExpanded)
            missionTitle7.text = getString(R.string.scenario_details)
            missionTitle6.text = details.scenarioDescription
            missionTitle.text = getString(R.string.passing_cut_off)
            // A missing cutoff or score shows an empty text, not "null".
            missionTitle2.text = details.passingCutoffScenario?.score?.toString() ?: ""
            missionTitle9.text = getString(R.string.target_length)
            missionTitle11.text = details.secondSectionTitle
            bindReviewCriteria(frameLayout, details)
            // These three views, the submission heading and the list, show only when the module
            // has submissions.
            privateLayout.setVisibleOrGone(data.hasSubmissions)
            missionTitle11.setVisibleOrGone(data.hasSubmissions)
            recyclerView.setVisibleOrGone(data.hasSubmissions)
            // Applies the bound values now, in this pass, rather than on the next frame.
            executePendingBindings()
        }
        submissionsListAdapter.updateItems(data.submissions)
        // The tab bar, and with it the top submissions tab, shows only when the data allows it.
        requireView().findViewById<View>(R.id.tabLayout).setVisibleOrGone(data.showTopSubmission)
        bindBottomView(data)
        // The upload of a submission of this module, shown in the bottom frame while it runs.
        if (!submissionObserved) observeSubmission(data)
    }

    /** The review criteria a reviewer scores a submission on, section by section, each with its maximum score. */
    private fun bindReviewCriteria(container: FrameLayout, details: MissionEntityDetailsVo) {
        // Cleared first, so each render replaces the criteria rows instead of adding to them.
        container.removeAllViews()
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Only section entries are read, and within each section only form items, so other kinds
        // of entry are skipped. A section with two form items gives three rows: its name, then one
        // row per item.
        details.items.filterIsInstance<LearnerSectionVo>().forEach { section ->
            rows.addView(AppCompatTextView(requireContext()).apply { text = section.name })
            section.items.filterIsInstance<LearnerFormItemVO>().forEach { item ->
                rows.addView(AppCompatTextView(requireContext()).apply {
                    // A missing question leaves the text before the separator empty, while the
                    // maximum score is still shown.
                    text = "${item.question.orEmpty()} · ${getString(R.string.max_score)} ${item.maxScore}"
                })
            }
        }
        container.addView(rows)
    }

    /** The record button and the upload status sit in the module screen's bottom frame, or in this page's own. */
    private fun bindBottomView(data: FragmentData) {
        // When the module screen offers its content frame, the bar goes there; otherwise it uses
        // this page's own missionBottomFrame.
        val frame = entityRootViewProvider.contentFrame ?: requireView().findViewById(R.id.missionBottomFrame)
        // The bar is inflated once per view, clearing whatever the frame held; later renders only
        // update its flag.
        if (bottomBinding == null) {
            frame.removeAllViews()
            bottomBinding = DataBindingUtil.inflate<MissionBottomViewActionBinding>(
                LayoutInflater.from(requireContext()), R.layout.mission_bottom_view_action, frame, false
            ).also { bottom ->
                frame.addView(bottom.root)
                bottom.statusTv.setText(R.string.record_your_submission)
                bottom.statusTv.setOnClickListener { onRecordClicked(SubmissionAction.RECORD_NEW) }
                bottom.submissionView.setonCancelListerner(object : CydaLiaView.OnCancelListener {
                    override fun onCancel() = viewModel.entityIdSubject.onNext(viewModel.entityId)
                })
            }
        }
        // The button shows while the learner may record: before a first submission, or when a review asks again.
        // The binding's flag shows the status text, which here is the record button.
        val canRecord = data.showRecordButton || data.submissions.any { it.needReAttempt && it.isLatestSubmission }
        bottomBinding?.setIsBusy(canRecord)
        bottomBinding?.executePendingBindings()
    }

    /**
     * submissionState is null until the first upload state arrives, and the guard decides what
     * that means. The three listed actions all lead to the same recording.
     */
    private fun onRecordClicked(action: SubmissionAction) {
        // A recording waits until the upload of the last one has ended.
        if (!submissionGuard.canSubmit(this, submissionState)) return
        when (action) {
            SubmissionAction.RECORD_NEW, SubmissionAction.RE_ATTEMPT, SubmissionAction.RE_CERTIFY -> viewModel.startInsightRecording()
        }
    }

    /**
     * Every subscription here is added to the fragment's disposables, so none outlives them.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        navigator.bind(this, viewModel.navigationEvents)
        // An empty list shows the "no top submissions" text in place of rows.
        viewModel.topSubmissionsSubject.observeOnMain().subscribe({ topSubmissions ->
            topSubmissionsListAdapter.updateItems(topSubmissions)
            topSubmissionsView?.findViewById<View>(R.id.noTopSubmissionsTv)?.setVisibleOrGone(topSubmissions.isEmpty())
        }, ThrowableHandler).addTo(getDisposables())
        viewModel.expandedSubject.observeOnMain().subscribe({ expanded ->
            overviewBinding?.setIsCompleted(expanded)
        }, ThrowableHandlerAlt).addTo(getDisposables())
        // Each refresh trigger makes the view model load its data again through onReady.
        viewModel.refreshTriggerSubject.observeOnMain().subscribe({ viewModel.onReady() }, ThrowableHandlerRef).addTo(getDisposables())
        // A row's re-attempt button sends its SubmissionAction here, so it goes through the same
        // upload check as the record button.
        submissionsAdapter.reattemptRelayProperty.observeOnMain().subscribe({ onRecordClicked(it) }, ThrowableReporter)
            .addTo(getDisposables())
        // A submission's row opens the reviews of its session.
        overviewBinding?.recyclerView?.itemClickObserver?.subscribe({ click ->
            (submissionsListAdapter.getItemAt(click.position) as? CydaLiaVo)?.let { viewModel.trackRecordingCompleted(it.sessionNo, it.entityVersion) }
        }, ThrowableReporter)?.addTo(getDisposables())
        // Subscribed only for what the stream does when it runs; its values are ignored and its
        // errors are logged.
        viewModel.getCancelSubmissionStream().subscribe({}, ErrorLogger).addTo(getDisposables())
        // The home activity's resubscribe event refreshes this page's data.
        homeActivityViewModel.entityStatusResubscribeEvent.observeOnMain().subscribe({ viewModel.triggerRefresh() }, ThrowableDebugLogger)
            .addTo(getDisposables())
        // Only under a parent details screen, not directly under a navigation host, is the shared
        // view model wanted. Because the property is lazy, it is only created inside this check.
        if (parentFragment != null && parentFragment !is androidx.navigation.fragment.NavHostFragment) {
            entityDetailsViewModel.getRefreshSubject().observeOnMain().subscribe({ viewModel.triggerRefresh() }, ThrowableDebugReporter)
                .addTo(getDisposables())
        }
    }

    /**
     * Makes render subscribe to the upload status once; onStop clears it, so the first render
     * after a restart subscribes again.
     */
    private var submissionObserved = false

    private fun observeSubmission(data: FragmentData) {
        submissionObserved = true
        // The status is followed by the entity's type and this module's id.
        submissionGuard.observeSubmissionStatus(data.entityVo.entityType, viewModel.entityId)
            .observeOnMain()
            .doOnSubscribe(SubmissionProgressSubscriber)
            .subscribe({ state ->
                submissionState = state
                // Writing the state here runs the draft observer set up in onViewCreated.
                viewModel.insightDraftLiveData.value = state
                bottomBinding?.submissionView?.setSubmissionStatus(state, viewModel.entityId, entityViewedStore)
                // Any state, whatever its kind, makes the upload view visible.
                bottomBinding?.submissionView?.binding?.submissionUploadView?.setVisibleOrGone(true)
                // A finished submission leaves the module's list: its rows go once the server has it.
                if (state is SubmissionUploadState.Submitted) {
                    // The mission is marked as submitted before the refresh is asked for, so the
                    // reloaded data can reflect it.
                    viewModel.submitMission()
                    viewModel.triggerRefresh()
                }
            }, ThrowableDebugTracer)
            .addTo(getDisposables())
    }

    override fun onStop() {
        super.onStop()
        // Releases the navigator that subscribeToViewModel bound to the view model's navigation
        // events.
        navigator.unbind()
        submissionObserved = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view references lets the destroyed view be collected while the fragment
        // itself lives on.
        overviewBinding = null
        topSubmissionsView = null
        bottomBinding = null
    }

    override fun getTrackingPageData(): Map<String, String> = viewModel.getTrackingPageData()

    companion object {
        /** The mission view model's factory, which ArgumentsViewModelFactoryProvider binds to the arguments. */
        @JvmStatic
        fun getEntityIdOf(fragment: MissionEntityDetailsFragment): MissionEntityDetailsFragmentViewModel.ViewModelFactory =
            fragment.missionViewModelFactory

        // Hands the private home factory to code outside the class, as getEntityIdOf does for the
        // mission factory.
        @JvmStatic
        fun getHomeActivityFactoryOf(fragment: MissionEntityDetailsFragment): HomeActivityViewModel.Factory =
            fragment.homeActivityViewModelFactory
    }
}
