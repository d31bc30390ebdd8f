/*
 * Shows a coaching submission under review: it binds form state from the view model, hosts one or
 * two session review tabs in a ViewPager2, and drives a download item in the options menu. Form
 * state comes from viewModel.dataState through handleDataState, which renders it and pushes a
 * signal on reviewOptionsReceiver. The subscription made in onViewCreated answers that signal by
 * building the tabs and attaching the pager. One-off actions arrive on the view state LiveData and
 * are dispatched in observeViewState, while download state moves from an Rx stream into
 * downloadStatus and then refreshes the menu. onStop removes observers, sync state and activity
 * result registration, and onDestroy releases the pager adapter and the root view holder.
 */
package com.caltavik.android.reviewer.coaching.session.details

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import coaching.navigation.FrameLayoutHolder
import coachingdetails.CoachingDetailsContract.TabType
import com.jakewharton.rxbinding4.view.clicks
import com.caltavik.android.modules.home.SubmissionDownloadState
import app.coaching.review2.ReviewOptionsFragment
import com.caltavik.coaching.base.R
import com.caltavik.coaching.reviewer.R as CoachingR
import com.caltavik.felix.SyncModuleType
import com.caltavik.felix.SyncType
import com.caltavik.felix.beans.enity.form.entityName
import com.caltavik.felix.beans.enity.form.getMoreOptionsMenuItems
import com.caltavik.review.R as ReviewR
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import app.util2.EventBus
import coaching.databinding.CoachingSubmissionReviewBinding
import app.error.state.NoInternetRetry
import app.coaching.review4.BaseFormBottomFragment
import forms.ShareOptionsLauncher
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import reviewer.submission.ReviewDocsPreview
import reviewer.submission.ReviewNavigationHandler
import reviewer.submission.SubmissionFileUploader
import pager.TabItem
import pager.TabPagerAdapter
import app.reviewer.di.applyIoSchedulers
import app.reviewer.di.mapNonNull
import app.reviewer.di.throttleClick
import app.session.AppSessionStore
import app.coaching.form2.SubmissionReviewModelState
import app.review.offline.BaseSubmissionDetailFragment
import app.review.offline.setUpScenarioBlock
import app.review.offline.bindDescriptionViewMore
import app.review.offline.bindExpandCollapse
import app.sync.SyncManager
import fragment.showErrorToast
import coaching.upload.UploadManager
import helpers.UserNameFormatter
import utils.formatTabView
import app.util.handleThrowable
import app.coaching.form2.isClosed
import app.util.hideKeyboardFromView
import app.util.setVisible
import utils.setupWithViewPager
import app.util.toVisibilityOrGone
import viewmodel2.FragmentViewModelFactory

/**
 * Every dependency comes through the constructor, so the fragment has to be created by a
 * FragmentFactory that supplies them. Several of them are also passed on to the base class along
 * with the layout id.
 */
class CoachingSubmissionReviewFragment(
    val viewModelFactory: CoachingSubmissionReviewViewModel.ViewModelFactory,
    private val navigator: ReviewNavigationHandler,
    private val rxBus: EventBus,
    override val userContext: AppSessionStore,
    override val uploadManagerImpl: UploadManager,
    private val resourceHelper: ResourceProvider,
    private val coachingSubmissionReviewRootViewProvider: FrameLayoutHolder,
    private val felixFullSyncRepositoryImpl: SyncManager,
    private val coachingMissionFormFragmentHelper: ReviewDocsPreview,
    override val missionFormFragmentHelper: SubmissionFileUploader
) :
    BaseSubmissionDetailFragment<CoachingSubmissionReviewBinding, CoachingSubmissionReviewViewModel>
        (
        CoachingR.layout.coaching_submission_review_fragment,
        userContext,
        uploadManagerImpl,
        coachingMissionFormFragmentHelper,
        missionFormFragmentHelper
    ) {
    /**
     * Held so that onDestroy can drop the adapter, and replaced on every call to setupViewPager.
     */
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Kept so that a rebuilt pager unregisters the previous callback first. Without it, each
     * rebuild would add another listener and onPageSelected would run once per registration.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * handleDataState cancels this before launching again, so at most one collector of dataState
     * runs at a time.
     */
    private var dataStateJob: Job? = null
    /**
     * Scoped to this fragment's own viewModelStore and built from the injected factory, with the
     * fragment arguments or an empty bundle when there are none.
     */
    override val viewModel: CoachingSubmissionReviewViewModel by createViewModelLazy(
        CoachingSubmissionReviewViewModel::class,
        { viewModelStore },
        factoryProducer = { FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY) }
    )

    /**
     * Returns the current connectivity, not whether offline data exists. When the fragment has no
     * context, it posts a NoInternetRetry error and returns false. onOptionsItemSelected passes
     * the result to enqueueDownloadWork.
     */
    override fun isOfflineAvailable(): Boolean {
        val context = context
        return if (context != null) {
            NetworkStatus.isConnected(context)
        } else {
            viewModel.getViewState().postValue(ReviewAction.ShowError(NoInternetRetry))
            false
        }
    }

    private fun observeViewState() {
        // Bound to viewLifecycleOwner, so actions stop arriving once the view is gone. The null
        // that onStop posts falls into the else branch and does nothing.
        viewModel.getViewState().observe(viewLifecycleOwner) { action ->
            when (action) {
                ReviewAction.ShowShareDialog -> showShareDialog()
                ReviewAction.Loading -> showLoading(true)
                ReviewAction.Processing -> showProcessing(true)
                ReviewAction.DownloadInProgress -> setDownloadState(SubmissionDownloadState.PROGRESS)
                ReviewAction.DownloadCancelled -> setDownloadState(SubmissionDownloadState.NONE)
                // The icon switches to progress before the download starts, so the menu reflects
                // it right away.
                ReviewAction.DownloadStarted -> {
                    setDownloadState(SubmissionDownloadState.PROGRESS)
                    viewModel.startDownload()
                }
                ReviewAction.DownloadCompleted -> setDownloadState(SubmissionDownloadState.DOWNLOADED)
                ReviewAction.DownloadAvailable -> setDownloadState(SubmissionDownloadState.AVAILABLE_FOR_DOWLOAD)
                ReviewAction.Submitted -> onReviewSubmitted()
                ReviewAction.Cancelled -> onReviewCancelled()
                is ReviewAction.ShowError -> showErrorToast(action.error)
                else -> Unit
            }
        }
    }


    override fun initializeListeners() {
        super.initializeListeners()
        // distinctUntilChanged drops repeated states. Each new state is stored in downloadStatus,
        // and the menu is invalidated so that onPrepareOptionsMenu redraws the icon from that
        // stored value.
        viewModel.downloadState.applyIoSchedulers().distinctUntilChanged().subscribe(
            { submissionDownloadState ->
                viewModel.downloadStatus.downloadState = submissionDownloadState
                requireActivity().invalidateOptionsMenu()
            },
            ::handleThrowable
        ).addTo(compositeDisposable)

        handleDataState()
        onRetryClick()
        binding.submissionFailure.bindDescriptionViewMore(
            requireActivity().supportFragmentManager,
            requireContext(),
            compositeDisposable
        )

        binding.submissionFailure.bindExpandCollapse(compositeDisposable) {
            viewModel.onScenarioClicked(it)
        }
        observeViewState()
        // Paired with unregisterActivityResults in onStop.
        navigator.registerForActivityResults(this, viewModel.navigationObservable)
    }

    /**
     * session_number is the text form of coachingReviewFor; the other values are taken from the
     * view model as they are.
     */
    override fun getTrackingPageData(): Map<String, String> = with(viewModel) {
        HashMap<String, String>().apply {
            put("stream", "coaching")
            put("module_id", coachingEntityId)
            put("session_number", coachingReviewFor.toString())
            put("learner_id", coachingLearnerId)
            put("reviewer_id", coachingReviewerId)
            put("redirected_from", redirectedFrom)
        }
    }

    fun getScreenName(): String = CoachingSubmissionReviewFragment::class.java.simpleName

    override fun onStop() {
        super.onStop()
        // Emitting NONE goes through the subscription from initializeListeners, which resets the
        // stored state and the menu icon.
        viewModel.downloadState.onNext(SubmissionDownloadState.NONE)
        context?.let {
            it.hideKeyboardFromView(requireView())
        }
        // Clears the last action, so an observer attached later gets null, which observeViewState
        // ignores, instead of a replay of the last action.
        viewModel.getViewState().postValue(null)
        viewModel.getViewState().removeObservers(viewLifecycleOwner)
        viewModel.reopenLiveData.removeObservers(viewLifecycleOwner)
        // Clears the upward sync state for reviewer coaching each time the screen stops.
        felixFullSyncRepositoryImpl.clearSyncStateForType(
            SyncModuleType.REVIEWER_COACHING to SyncType.UPWARD
        )
        navigator.unregisterActivityResults()
    }


    /**
     * Does nothing when formData is null. Otherwise it binds the state and emits on
     * reviewOptionsReceiver, and that emission makes onViewCreated's subscription rebuild the
     * tabs.
     */
    private fun renderFormData(it: SubmissionReviewModelState) {
        if (it.formData != null) {
            bindFormData(it)
            viewModel.reviewOptionsReceiver.onNext(Unit)
            binding.submissionFailure.txtIntro.text = getString(R.string.activity_details)
            binding.submissionFailure.setUpScenarioBlock(viewModel.reviewContext, it, compositeDisposable) { attachments, sno ->
                viewModel.handleAttachmentsClick(attachments, sno)
            }
        }
    }

    /**
     * Hides both the closed label and the more-options button.
     */
    private fun hideClosedState() {
        binding.coachingFormTopLayout.sessionMoreMenu.setVisible(false)
        binding.coachingFormTopLayout.tvClosedState.setVisible(false)
    }

    /**
     * The more-options button is shown only when the form gives at least one menu item. A null or
     * empty list sets it to GONE.
     */
    private fun onSessionClosed() {
        binding.coachingFormTopLayout.tvClosedState.setVisible(true)
        val moreOptionsMenuItems = viewModel.logicState?.formData?.getMoreOptionsMenuItems()
        binding.coachingFormTopLayout.sessionMoreMenu.visibility =
            (!moreOptionsMenuItems.isNullOrEmpty()).toVisibilityOrGone()
        binding.coachingFormTopLayout.sessionMoreMenu.setOnClickListener {
            showReviewOptionsSheet()
        }
    }

    /**
     * Runs only while the view lifecycle is started. Null states are dropped, and each distinct
     * state is rendered. States without formData stop after rendering, so the closed state and
     * downloadability are updated only for states that have form data.
     */
    private fun handleDataState() {
        val dataStateFlow = viewModel.dataState.asStateFlow().filterNotNull()
        dataStateJob?.cancel()
        dataStateJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            dataStateFlow.distinctUntilChanged()
                .map {
                    renderFormData(it)
                    it.formData
                }
                .filterNotNull()
                .collect {
                    val data = viewModel.logicState?.coachingFormData
                    // When entityState is null, neither branch runs and the closed label and menu
                    // keep their previous visibility.
                    data?.entityState?.run {
                        if (this.isClosed()) {
                            onSessionClosed()
                        } else {
                            hideClosedState()
                        }
                    }
                    // For example, on the reviewed tab with data.isReviewed false this becomes
                    // true. Null data or an already reviewed form gives false.
                    viewModel.downloadStatus.isDownloadable =
                        isOnReviewedTab() && data != null && !data.isReviewed
                }
        }
    }

    private fun showShareDialog() {
        // Opens only when coachingFormData exists. The entity name falls back to an empty string,
        // and the chosen share option goes back to the view model.
        viewModel.logicState?.coachingFormData?.let { data ->
            compositeDisposable.add(
                ShareOptionsLauncher().open(
                    requireActivity(),
                    viewModel.logicState?.formData?.entityName() ?: "",
                    UserNameFormatter.getDisplayName(data.learnerName, data.username, data.learnerEmail)
                ).subscribe {
                    viewModel.onShareOptionSelected(it)
                }
            )
        }
    }

    /**
     * Builds a new adapter on each call, and each distinct form state leads to a call through
     * reviewOptionsReceiver.
     */
    private fun setupViewPager(tabsList: List<TabItem>) {
        pagerAdapter = TabPagerAdapter(
            this,
            parentFragmentManager.fragmentFactory,
            requireContext(),
            tabsList
        )
        binding.viewPager.adapter = pagerAdapter
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(pos: Int) {
                // Refreshes the pages on every selection.
                binding.viewPager.adapter?.notifyDataSetChanged()
                // opened with the self review tab asked for: jump to the second tab once
                if (viewModel.isNotificationData) {
                    // The flag is cleared first so the jump happens only once; later selections
                    // take the else branch.
                    viewModel.isNotificationData = false
                    viewModel.resetSessionNoSpecified()
                    binding.frameLayout.tabLayout.getTabAt(1)?.select()
                    viewModel.selectedTab.onNext(TabType.values()[1])
                } else {
                    binding.frameLayout.tabLayout.getTabAt(pos)?.select()
                    // Tab positions map straight to TabType order, so the tab order built in
                    // buildTabs must match that enum's order.
                    viewModel.selectedTab.onNext(TabType.values()[pos])
                }
            }
        }.also { pageChangeCallback = it })

        // Logged on every pager setup, so a rebuild logs the visit again.
        viewModel.logReviewPageVisitAnalytics()
    }

    private fun onRetryClick() {
        // Clicks are throttled before navigateToReview is called, which limits repeated retries
        // from fast taps.
        binding.errorView.baseErrorViewRetry.clicks().throttleClick().subscribe {
            viewModel.navigateToReview()
        }.addTo(compositeDisposable)
    }

    /**
     * The list is null when there is no formData, and it is passed as is under reviewOptionsList.
     */
    private fun showReviewOptionsSheet() {
        val reviewOptions = viewModel.logicState
            ?.formData?.getMoreOptionsMenuItems()
            ?.map { viewModel.mapReviewOptionToAction(it) }

        // The sheet is created by class name through the child fragment factory, so that factory
        // must be able to build ReviewOptionsFragment.
        val fragment = childFragmentManager.fragmentFactory.instantiate(
            CoachingSubmissionReviewFragment::class.java.classLoader!!,
            ReviewOptionsFragment::class.java.name
        ) as ReviewOptionsFragment
        fragment.arguments = bundleOf("reviewOptionsList" to reviewOptions)
        fragment.show(childFragmentManager, BaseFormBottomFragment.TAG)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ReviewR.id.menuDownload -> {
                // The download is queued with the current connectivity, and the item is consumed
                // here.
                viewModel.enqueueDownloadWork(isOfflineAvailable())
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Visibility comes from isDownloadable, set in handleDataState, and the icon comes from
     * downloadState, set by the Rx subscription. Each invalidateOptionsMenu call runs this again.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuDownload = ReviewR.id.menuDownload
        setDownloadMenuVisibility(menu.findItem(menuDownload), viewModel.downloadStatus.isDownloadable)
        val downloadState = viewModel.downloadStatus.downloadState
        updateDownloadMenuIcon(downloadState, menu.findItem(menuDownload))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for this
        // fragment.
        setHasOptionsMenu(true)
        setMenuVisibility(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(ReviewR.menu.menu_review_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        // Asks the view model to check for a reopened session before the base resume logic runs.
        viewModel.checkReopenSession()
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter = null
        // bindingOrNull is used because the view may already be destroyed, and clearing the
        // adapter lets the pager drop its page fragments.
        bindingOrNull?.viewPager?.adapter = null
        // Undoes the registration made in onViewCreated.
        coachingSubmissionReviewRootViewProvider.setRootView(null)
        coachingSubmissionReviewRootViewProvider.setScrollableRootView(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rxBus.post("")
        // True when opened with the self review tab asked for (openSelfReviewTab); read and
        // cleared in the first onPageSelected.
        viewModel.isNotificationData = viewModel.isSelfReviewTabOpen()
        coachingSubmissionReviewRootViewProvider.setRootView(binding.appBar)
        coachingSubmissionReviewRootViewProvider.setScrollableRootView(binding.dataContainer)

        // Each non-null emission, pushed by renderFormData, rebuilds the tabs and the pager. The
        // tab strip shows only when self review is enabled. Disposed with viewDisposable.
        viewModel.reviewOptionsReceiver.mapNonNull().subscribe({
            binding.frameLayout.root.visibility = viewModel.isSelfReviewEnabled.toVisibilityOrGone()
            val tabs = buildTabs()
            setupViewPager(tabs)
            binding.frameLayout.tabLayout.run {
                setupWithViewPager(binding.viewPager)
                formatTabView(tabs)
            }
        }, ::handleThrowable).addTo(viewDisposable)
    }

    /**
     * The received review tab is always first. The self review tab is added second only when self
     * review is enabled, giving one or two tabs whose positions onPageSelected maps to TabType.
     */
    private fun buildTabs(): List<TabItem> {
        val tabs = ArrayList<TabItem>()

        /*if new review session for received session created will be used instead */
        val sessionId = viewModel.receivedReviewSessionId() ?: viewModel.coachingReviewFor

        /*adding received session fragment*/
        viewModel.run {
            // Both tabs use the same sessionId as receivedReviewSessionId, so they point at the
            // same received session.
            val receivedSessionArgs = bundleOf(
                "entityId" to coachingEntityId,
                "learnerId" to coachingLearnerId,
                "reviewerId" to coachingReviewerId,
                "sessionId" to sessionId,
                "selfReviewSessionId" to selfReviewSessionId(),
                "receivedReviewSessionId" to sessionId,
                "entityVersion" to coachingEntityVersion,
                "isReceivedReviewForm" to true,
                "notificationId" to notificationId(),
                "viaDeeplink" to getViaDeeplink(),
                "fromScreen" to redirectedFrom,
                "isCoachingSessionActive" to isSessionActive(),
                "isSingleSessionTypeReopened" to isSingleSessionTypeReopened()
            )

            tabs.add(
                TabItem(
                    arguments = receivedSessionArgs,
                    className = CoachingSubmissionSessionReviewFragment::class.java.name,
                    title = getString(R.string.reviewers)
                )
            )
        }
        /*adding self review screen*/
        if (viewModel.isSelfReviewEnabled) {
            // The title joins the two strings with a single space.
            val title = "${getString(CoachingR.string.learners)} ${getString(
                CoachingR.string.self_review
            )}"
            viewModel.run {
                // This tab uses the learner id as reviewerId and always passes
                // isCoachingSessionActive as false, unlike the received tab.
                val selfSessionArgs = bundleOf(
                    "entityId" to coachingEntityId,
                    "learnerId" to coachingLearnerId,
                    "reviewerId" to coachingLearnerId,
                    "entityVersion" to coachingEntityVersion,
                    "selfReviewSessionId" to selfReviewSessionId(),
                    "receivedReviewSessionId" to sessionId,
                    "isCoachingSessionActive" to false,
                    "isSelfReviewForm" to true,
                    "learnerName" to getLearnerName(),
                    "notificationId" to notificationId(),
                    "viaDeeplink" to getViaDeeplink(),
                    "fromScreen" to redirectedFrom,
                    "isSingleSessionTypeReopened" to isSingleSessionTypeReopened()
                )

                tabs.add(
                    TabItem(
                        arguments = selfSessionArgs,
                        className = CoachingSubmissionSessionReviewFragment::class.java.name,
                        title = title
                    )
                )
            }
        }

        return tabs
    }

    /**
     * coachingFormData is assigned only when it is non-null, so a state without it keeps the
     * previous binding. The entity name, when present, is posted on the bus.
     */
    private fun bindFormData(it: SubmissionReviewModelState) {
        binding.submissionState = it
        it.coachingFormData?.let { data ->
            binding.coachingFormData = data
        }
        it.formData?.entityName()?.let { name ->
            rxBus.post(name)
        }
        binding.viewModel = viewModel
    }
}
