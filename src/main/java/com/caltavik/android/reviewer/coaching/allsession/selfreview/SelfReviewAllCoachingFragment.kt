/*
 * Shows the self-review session list inside a parent fragment, built on ListSessionFragment with
 * two row adapters. The parent's ViewAllCoachingHomeViewModel supplies the counts and selected
 * index, and this fragment's own view model supplies paging data through filtersFlow. Clicks from
 * both adapters are merged, and only REVIEW opens a session.
 */
package com.caltavik.android.reviewer.coaching.allsession.selfreview

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.coaching.review3.SelfReviewSessionItem
import app.navigation.DeeplinkNavigator
import coaching.actions.ReviewAction
import coaching.dashboard.selfreview.SelfReviewActiveAdapter
import coaching.dashboard.selfreview.SelfReviewClosedAdapter
import coaching.R
import com.caltavik.android.reviewer.coaching.allsession.base.listsession.ListSessionFragment
import com.caltavik.android.reviewer.coaching.allsession.home.ViewAllCoachingHomeViewModel
import fragment.launchWithRepeatOnLifecycle
import fragment.showSessionStatus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import ui.recycler.BaseRowAdapter
import viewmodel2.FragmentViewModelFactory

class SelfReviewAllCoachingFragment(
    private val assistedViewModelFactory: SelfReviewAllCoachingViewModel.Factory,
    navigator: DeeplinkNavigator
) : ListSessionFragment<SelfReviewAllCoachingViewModel, SelfReviewSessionItem>(navigator) {
    private var listTag: String = "SELF_REVIEW_LIST"
    /**
     * Built through the assisted factory with this fragment's arguments, falling back to an empty
     * Bundle so the factory never receives null.
     */
    override val viewModel: SelfReviewAllCoachingViewModel by viewModels {
        FragmentViewModelFactory(
            assistedViewModelFactory,
            this,
            arguments
                ?: Bundle.EMPTY
        )
    }

    /**
     * Scoped to the parent fragment, so this is the same instance the parent holds;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val homeViewModel: ViewAllCoachingHomeViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val selfReviewFilter = SelfReviewActiveAdapter()

    private val sortFilter = SelfReviewClosedAdapter()

    override fun onItemPositionSelected(position: Int) {
        homeViewModel.selectSessionType(position)
    }

    override fun onRowClicked(item: SelfReviewSessionItem) {
        // The status message does not stop the call below: openSession runs for every clicked row.
        if (item.session.currentSession == null) {
            showSessionStatus(R.string.no_current_session)
        }
        viewModel.openSession(item.session)
    }

    override fun getTrackingPageData(): Map<String, String> {
        return hashMapOf("stream" to "coaching", "redirected_from" to viewModel.getFromScreen())
    }

    /**
     * Appends the session type name to the class name, giving one tracked screen name per type.
     */
    override val screenName get() = "${SelfReviewAllCoachingFragment::class.java.simpleName}${viewModel.sessionType.name}"

    override val pageSize: Int get() {
        return homeViewModel.getClosedCount()
    }

    override val pageLimit: Int get() {
        return homeViewModel.getSelectedIndex()
    }

    /**
     * The base class receives the adapters in this order: the active adapter first, then the
     * closed one.
     */
    override val rowProviders: List<BaseRowAdapter<String, SelfReviewSessionItem>> get() = listOf(
        selfReviewFilter,
        sortFilter
    )

    override val logTag: String get() = listTag

    override fun observeClickEvents() {
        super.observeClickEvents()
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Both adapters emit pairs of item and action. Events are dropped once the fragment is
            // no longer added, and only REVIEW is acted on.
            merge(selfReviewFilter.clicks, sortFilter.clicks)
                .filter { isAdded }
                .collectLatest {
                    when (it.second) {
                        ReviewAction.REVIEW -> onRowClicked(it.first)
                        else -> {
                        }
                    }
                }
        }
    }

    override fun observeUiState() {
        super.observeUiState()
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.filtersFlow.collectLatest { uiState ->
                when (uiState) {
                    is SelfReviewUiState.Data -> {
                        // Only Data reaches the adapter, and Idle leaves the current list
                        // untouched. Submission is tied to the view lifecycle rather than the
                        // fragment's.
                        adapter?.submitData(viewLifecycleOwner.lifecycle, uiState.pagingData)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
