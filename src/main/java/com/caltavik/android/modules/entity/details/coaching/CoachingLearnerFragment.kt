/*
 * Shows a learner's coaching submission as a details panel and a tab strip, both placed in frames
 * owned by entityRootViewProvider, over a ViewPager2 that holds one or two review pages.
 * onViewCreated inflates the details panel and waits for retrySubject before it builds the pager
 * items, the tabs and the adapter. subscribeToViewModel collects model states, and each state
 * emits on retrySubject and then rebinds the scenario block. The parent fragment's shared view
 * model drives refreshes through onReady. onDestroyView removes the panels from the host frames,
 * and onStop requests an upward sync of self-review sessions.
 */
package com.caltavik.android.modules.entity.details.coaching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.CoachingLearnerDetailsBinding
import app.binding.CoachingLearnerTabsBinding
import app.binding.ViewPagerBinding
import com.harley_davidson.hdu.R
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel
import com.caltavik.felix.SyncModuleType
import com.caltavik.felix.SyncType
import entity.ListLayoutHolder
import app.coaching.form2.SubmissionReviewModelState
import app.coaching.form2.isLearnerApprovalAllowed
import fragment.putAnyValue
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import app.review.offline.BaseSubmissionDetailFragment
import app.review.offline.bindDescriptionViewMore
import app.review.offline.bindExpandCollapse
import app.review.offline.setUpScenarioBlock
import app.pager.PageFragmentHolder
import pager.PagerAdapter
import app.reviewer.di.firstAsSingle
import app.reviewer.di.subscribeIoObserveIo
import review.DeeplinkNavigationHandler
import review.ReviewType
import io.reactivex.rxkotlin.addTo
import app.session.AppSessionStore
import reviewer.submission.ReviewDocsPreview
import reviewer.submission.SubmissionFileUploader
import app.sync.SyncManager
import coaching.upload.UploadManager
import app.util.handleThrowable
import app.util.linkTabsWithPager
import app.util.setupTabs
import app.util.toVisibilityOrGone
import viewmodel2.FragmentViewModelFactory

/**
 * All collaborators come in through the constructor, so the fragment needs a fragment factory that
 * can supply them rather than the default no-argument one.
 */
class CoachingLearnerFragment (
    private val viewModelFactory: CoachingLearnerViewModel.Factory,
    private val entityDetailsViewModelFactory: EntityDetailsFragmentViewModel.Factory,
    private val navigator: DeeplinkNavigationHandler,
    override val userContext: AppSessionStore,
    override val uploadManagerImpl: UploadManager,
    private var entityRootViewProvider: ListLayoutHolder,
    private var felixFullSyncRepositoryImpl: SyncManager,
    private val coachingMissionFormFragmentHelper: ReviewDocsPreview,
    override val missionFormFragmentHelper: SubmissionFileUploader,
) : BaseSubmissionDetailFragment<ViewPagerBinding, CoachingLearnerViewModel>(
    R.layout.fragment_coaching_learner,
    userContext,
    uploadManagerImpl,
    coachingMissionFormFragmentHelper,
    missionFormFragmentHelper
) {

    /**
     * Lives inside entityRootViewProvider.loadingFrame, not this fragment's layout; it is null
     * before inflateDetails and after onDestroyView, so every use is null-safe.
     */
    private var detailsBinding: CoachingLearnerDetailsBinding? = null

    /**
     * Lives inside entityRootViewProvider.errorFrame and is inflated at most once per view in
     * setupTabsLayout.
     */
    private var tabsBinding: CoachingLearnerTabsBinding? = null

    /**
     * Scoped to this fragment and built from its arguments, or from an empty bundle when there are
     * none.
     */
    override val viewModel: CoachingLearnerViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Both the owner and the factory resolve to the parent fragment, so this instance is shared
     * with it; requireParentFragment throws if the fragment has no parent.
     */
    private val entityDetailsViewModel: EntityDetailsFragmentViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = {
            FragmentViewModelFactory(
                entityDetailsViewModelFactory,
                requireParentFragment(),
                arguments ?: Bundle.EMPTY
            )
        }
    )
    /**
     * Assigned only in setupTabsPager, so reading it before retrySubject has emitted throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerViewAdapter: PagerAdapter
    private var subscriptions = CompositeDisposable()
    override fun isOfflineAvailable() = false
    override fun getTrackingPageData() = emptyMap<String, String>()

    /**
     * The panels were added to host frames that outlive this view, so they are removed before the
     * references are cleared; otherwise stale views would stay in the host.
     */
    override fun onDestroyView() {
        detailsBinding?.let { entityRootViewProvider.loadingFrame?.removeView(it.root) }
        tabsBinding?.let { entityRootViewProvider.errorFrame?.removeView(it.root) }
        detailsBinding = null
        tabsBinding = null
        super.onDestroyView()
        subscriptions.dispose()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop. The unbind pairs with the bind in subscribeToViewModel.
        felixFullSyncRepositoryImpl.startSyncWithTypes(SyncModuleType.SELF_REVIEW_SESSIONS to SyncType.UPWARD)
        navigator.unbind()
    }

    /**
     * The binding is inflated with attachToRoot false and then added explicitly; the null check
     * stops a second copy being added, and bindScenarioBlock runs only on a fresh inflate. If
     * loadingFrame is null, nothing is inflated and later detail updates do nothing.
     */
    private fun inflateDetails() {
        entityRootViewProvider.loadingFrame?.let {
            if (detailsBinding == null) {
                CoachingLearnerDetailsBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    it,
                    false
                ).let {
                    detailsBinding = it
                    entityRootViewProvider.loadingFrame?.addView(it.root)
                }
                bindScenarioBlock()
            }
        }
    }

    /**
     * Expanding or collapsing the scenario block toggles the view model's editable mode; both
     * bindings use the view-scoped disposables.
     */
    private fun bindScenarioBlock() {
        detailsBinding?.scenarioBlock?.let {
            it.bindExpandCollapse(getViewDisposables()) { expand ->
                viewModel.setEditableMode(expand)
            }
        }
        detailsBinding?.scenarioBlock?.let {
            it.bindDescriptionViewMore(
                requireActivity().supportFragmentManager,
                requireContext(),
                getViewDisposables()
            )
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        navigator.bind(this, viewModel.navigationEvents)
        observeModelState()
        // Each refresh signal from the parent's shared view model calls onReady; errors go to
        // handleThrowable instead of ending the app.
        entityDetailsViewModel.getRefreshSubject().subscribeIoObserveIo()
            .subscribe({
                viewModel.onReady()
            }, {
                handleThrowable(it)
            }).addTo(compositeDisposable)
    }

    /**
     * launchWhenStarted pauses collection below STARTED, and collectLatest cancels the handling of
     * an older state when a newer one arrives. Each non-null state emits on retrySubject before
     * rendering, which releases the pager setup waiting in onViewCreated.
     */
    private fun observeModelState() {
        viewModel.getModelStateSubject().filterNotNull().let {
            lifecycleScope.launchWhenStarted {
                it.collectLatest {
                    viewModel.retrySubject.onNext(Unit)
                    handleModelState(it)
                }
            }
        }
    }

    /**
     * Binds the state into the details panel and wires a media tap to open the viewer at the
     * tapped position.
     */
    private fun handleModelState(modelState: SubmissionReviewModelState) {
        detailsBinding?.setScenario(modelState)
        detailsBinding?.scenarioBlock?.let {
            it.setUpScenarioBlock(
                viewModel.canSelfReview,
                modelState,
                compositeDisposable
            ) { medias, position ->
                viewModel.openMediaViewer(
                    medias,
                    position,
                    true
                )
            }
        }
        detailsBinding?.scenarioBlock?.commentText?.text = getString(R.string.activity_details)
        // The loading frame is made visible only here, so it keeps its earlier visibility until
        // the first model state.
        entityRootViewProvider.loadingFrame?.visibility = View.VISIBLE

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateDetails()
        // Only a true value triggers a fetch; false is ignored.
        viewModel.contentLoaded.observe(viewLifecycleOwner) { shouldRefresh ->
            if (shouldRefresh) {
                viewModel.fetchActivityDetails()
            }
        }
        // The pager waits for retrySubject because createPagerItems reads isSubmitted and the ids,
        // which come with the model state.
        viewModel.retrySubject.firstAsSingle()
            .subscribe({
                val pagerItems = createPagerItems()
                setupTabsLayout(pagerItems)
                setupTabsPager(pagerItems)
            }, { error ->
                handleThrowable(error)
            })
            .addTo(getViewDisposables())
    }


    /**
     * Inflates, tags, links and adds the tab strip only once, but sets the frame visibility from
     * isSubmitted on every call.
     */
    private fun setupTabsLayout(
        pagerItems: MutableList<PageFragmentHolder>
    ) {
        entityRootViewProvider.errorFrame?.let { frame ->
            if (tabsBinding == null) {
                tabsBinding =
                    CoachingLearnerTabsBinding.inflate(
                        LayoutInflater.from(
                            requireContext(),
                        ),
                        frame,
                        false
                    )
                tabsBinding?.let { safeCoachingTabsBinding ->
                    safeCoachingTabsBinding.root.tag = "COACHING_TAB_LAYOUT"
                    safeCoachingTabsBinding.coachingTabsLayout.tabLayout.linkTabsWithPager(binding.dataContainerView)
                    safeCoachingTabsBinding.coachingTabsLayout.tabLayout.setupTabs(pagerItems)
                    entityRootViewProvider.errorFrame?.addView(safeCoachingTabsBinding.root)
                }
            }
            frame.visibility = viewModel.isSubmitted.toVisibilityOrGone()
        }
    }

    private fun setupTabsPager(items: List<PageFragmentHolder>) {
        pagerViewAdapter =
            PagerAdapter(this, parentFragmentManager.fragmentFactory, requireContext(), items)
        binding.dataContainerView.adapter = pagerViewAdapter
        // Tab position, shifted by one when the self review tab is absent, is used as an index into
        // ReviewType.values(), so pager order must match that enum's declaration order.
        binding.dataContainerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Every page selection forces a full adapter refresh.
                bindingOrNull?.dataContainerView?.adapter?.notifyDataSetChanged()
                // A pending reviewer tab request wins over the selected page
                if(viewModel.shouldOpenReviewerTab){
                    viewModel.clearReviewerTabFlag()
                    tabsBinding?.coachingTabsLayout?.tabLayout?.getTabAt(1)?.select()
                    // The flag is cleared first, so the next selection follows the swiped
                    // position; tab 1 and ReviewType.values()[1] are always used here.
                    viewModel.tabTypeSubject.onNext(ReviewType.values()[1])
                }
                else {
                    tabsBinding?.coachingTabsLayout?.tabLayout?.getTabAt(position)?.select()
                    // Example: when submitted, the pages are [self reviews, reviewers], so
                    // position 1 maps to values()[1]; when not submitted, only the reviewers page
                    // exists and position 0 maps to values()[1].
                    viewModel.tabTypeSubject.onNext(ReviewType.values()[if (viewModel.isSubmitted) position else position + 1])
                }
            }
        })
    }

    /**
     * The self-reviews page is added first and only when submitted; the reviewers page is always
     * added. Both use the same fragment class, told apart by the boolean flag and by reviewerId
     * (submissionId versus reviewerId).
     */
    private fun createPagerItems(): MutableList<PageFragmentHolder> {
        val items = mutableListOf<PageFragmentHolder>()

        if (viewModel.isSubmitted) {
            Bundle().apply {
                putString("reviewerId", viewModel.submissionId)
                putBoolean("isSelfReviewForm", true)
                putAll(createEntityArgs())

            }.let {
                items.add(
                    PageFragmentHolder(
                        bundle = it,
                        fragmentName = CoachingLearnerReviewFragment::class.java.name,
                        title = getString(R.string.self_reviews),
                    )
                )
            }
        }
        Bundle().apply {
            putString("reviewerId", viewModel.reviewerId)
            putBoolean("isReceivedReviewForm", true)
            putAll(createEntityArgs())
        }.let {
            items.add(
                PageFragmentHolder(
                    bundle = it,
                    fragmentName = CoachingLearnerReviewFragment::class.java.name,
                    title = getString(R.string.reviewers),
                )
            )
        }


        return items
    }

    /**
     * Arguments shared by both pages; the three optional ids are added only when non-null and are
     * converted with toInt before storing. activeSessionId is stored under
     * receivedReviewSessionId.
     */
    private fun createEntityArgs(): Bundle {
        val arg = bundleOf(
            "entityId" to viewModel.title,
            "learnerId" to viewModel.submissionId,
            "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to viewModel.nextEntityId,
            "seriesId" to viewModel.seriesId,
            "learnerName" to viewModel.learnerLabel,
            "fromScreen" to viewModel.fromScreen
        )
        viewModel.entityVersion?.let {
            arg.putAnyValue("entityVersion", it.toInt())
        }
        viewModel.selfReviewSessionId?.let {
            arg.putAnyValue("selfReviewSessionId", it.toInt())
        }
        viewModel.activeSessionId?.let {
            arg.putAnyValue("receivedReviewSessionId", it.toInt())
        }
        return arg
    }


    companion object {
        // Shown only for received reviews whose form allows learner approval
        @JvmStatic
        fun updateVisibility(viewGroup: ViewGroup, modelState: SubmissionReviewModelState?, reviewerType: ReviewType?) {
            // SELF_REVIEW is always hidden. Every other type, including a null reviewerType,
            // starts hidden and becomes visible only when modelState and its formData are non-null
            // and isLearnerApprovalAllowed returns true; for example, a null modelState leaves it
            // GONE.
            if(reviewerType == ReviewType.SELF_REVIEW){
                viewGroup.visibility = View.GONE
            }else{
                viewGroup.visibility = View.GONE
                if (modelState != null) {
                    val formData = modelState.formData
                    viewGroup.visibility = (formData != null && formData.isLearnerApprovalAllowed()).toVisibilityOrGone()
                }

            }
        }

    }
}
