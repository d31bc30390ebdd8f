/*
 * Shows a reviewer's mission dashboard as a two-column grid of counts, entity headers and review
 * cards, with a filter button and pull-to-refresh. The view model drives the screen in two ways: a
 * state flow of item lists feeds the adapter through a collector, and a live refresh state shows
 * or hides the filter button and stops the refresh spinner. Clicks on the grid and the filter
 * button go back to the view model as expand, submit or filter requests. The adapter must exist
 * before the state flow is collected. The refresh observer is removed on stop and re-attached on
 * the next start.
 */
package com.caltavik.android.reviewer.mission.review

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewevents.bindView
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.recycler2.ItemClickEvent
import app.reviewer.di.subscribeClicks
import app.util.handleThrowable
import app.util.toArrayList
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.review.MissionDashboardItem
import com.caltavik.android.vos.mission.review.MissionEntityVo
import com.caltavik.android.vos.mission.review.MissionReviewVo
import com.caltavik.android.vos.mission.review.MissionViewType
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.mission.dashboard.R
import databinding.MissionReviewBinding
import app.error.state.ErrorMessage
import filter.FilterBottomSheetFragment
import fragment.showErrorToast
import io.reactivex.Observable
import kotlinx.coroutines.flow.FlowCollector
import mission.review.presenter.MarginItemDecoration
import mission.review.presenter.MissionReviewPresenterFactory
import app.reviewer.di.DeeplinkNavigationHandler
import app.util2.NetworkStatus
import reviewer.dashboard.BaseDashboardFragment
import reviewer.dashboard.FilterButtonState
import app.session.AppSessionStore
import viewmodel2.FragmentViewModelFactory

/**
 * Gets its view model factory, session store and deeplink navigator through the constructor, so it
 * must be created by a fragment factory that can supply them.
 */
class ReviewerMissionDashboardFragment(
    val assistedViewModelFactory: ReviewerMissionDashboardViewModel.ViewModelFactory,
    private val userContext: AppSessionStore,
    private val navigator: DeeplinkNavigationHandler
) :
    BaseDashboardFragment<
        MissionReviewBinding, ReviewerMissionDashboardViewModel>(
        R.layout.mission_review_fragment
    ) {

    override val screenName: String
        get() = ReviewerMissionDashboardFragment::class.java.simpleName

    /**
     * Falls back to an empty bundle so the assisted factory always receives non-null arguments.
     */
    override val viewModel: ReviewerMissionDashboardViewModel by
        viewModels { FragmentViewModelFactory(assistedViewModelFactory, this, arguments ?: Bundle.EMPTY) }

    /**
     * Set in onViewCreated and cleared in onDestroy, so every use outside that window goes through
     * a null-safe call.
     */
    private var adapter: ItemListAdapter<String?, RecyclerRowItem<String?>>? = null

    /**
     * Set by onStop after the refresh observer is removed. It lets onStart re-attach observers
     * only after a stop, so the first start after onViewCreated does not observe twice.
     */
    private var refreshObserverRemoved = false

    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: ItemListAdapter<String?, RecyclerRowItem<String?>>
    ) {
        val nColumns = 2
        val gridLayoutManager = GridLayoutManager(context, nColumns)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(MarginItemDecoration(adapter))
        // Counts and entity headers span the full width, review cards take one column
        gridLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // With two columns, a span of 2 fills a whole row and a span of 1 puts two review
                // cards side by side.
                override fun getSpanSize(position: Int): Int {
                    val viewType = adapter.getItemViewType(position)
                    return when (viewType) {
                        MissionViewType.REVIEW_COUNT.ordinal,
                        MissionViewType.PENDING_REVIEW_ENTITY.ordinal,
                        MissionViewType.COMPLETED_REVIEW_ENTITY.ordinal -> 2
                        MissionViewType.REVIEW_PENDING.ordinal,
                        MissionViewType.REVIEW_COMPLETED.ordinal -> 1
                        else -> -1
                    }
                }
            }
    }

    /**
     * The badge reads the view model's selected filters rather than the argument, so the caller
     * must save the new selection first.
     */
    private fun applyFilters(appliedFilters: List<Filter>) {
        binding.filterButton.badgeCount = viewModel.getSelectedFilters()
        viewModel.applyFilters(appliedFilters, userContext.getLearnerId(), false, true)
    }

    /**
     * The sheet gets the applied filter list and current selection as arguments. It is dismissed
     * on each emitted result, so picking filters closes it.
     */
    private fun openFilterSheet(): Observable<List<Filter>> {
        val filterSheet = FilterBottomSheetFragment()
        filterSheet.arguments =
            bundleOf(
                "com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER" to false,
                "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST" to viewModel.getAppliedFilters(),
                "com.caltavik:ARGS:FilterBottomSheetFragment:TITLE" to
                    getString(com.caltavik.core.ui.R.string.filter_sort_title),
                "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER" to viewModel.getSelectedFilters(),
            )
        return filterSheet.showForResult(childFragmentManager, filterSheet.tag).doOnNext {
            filterSheet.dismiss()
        }
    }

    private fun createAdapter(): AdapterBuilder<String?, RecyclerRowItem<String?>> {
        return AdapterBuilder(MissionReviewPresenterFactory())
    }

    /**
     * Each emission stops the refresh spinner before the filter button is shown or hidden.
     */
    private fun observeDashboardState() {

        viewModel.refreshViewState.observe(viewLifecycleOwner) { viewState ->
            binding.swipeRefresh.isRefreshing = false
            when (viewState) {
                FilterButtonState.HIDE_FILTER_BUTTON -> binding.filterButton.hide()
                FilterButtonState.SHOW_FILTER_BUTTON -> binding.filterButton.show()
                FilterButtonState.HIDE_REFRESH_VIEW -> binding.swipeRefresh.isRefreshing = false
                else -> {}
            }
        }
    }

    private fun handleDataState() {
        // Collection pauses while the view is below STARTED and is cancelled with the view
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState2.collect(DashboardStateCollector(this@ReviewerMissionDashboardFragment))
        }
    }

    /**
     * Holds the fragment so each emission can reach its adapter and view model.
     */
    private class DashboardStateCollector(
        private val fragment: ReviewerMissionDashboardFragment
    ) : FlowCollector<Triple<List<MissionDashboardItem>, Boolean, Boolean>> {
        override suspend fun emit(value: Triple<List<MissionDashboardItem>, Boolean, Boolean>) {
            handleState(value)
        }

        // Replaces the whole list only when a pending local change has been confirmed
        fun handleState(x: Triple<List<MissionDashboardItem>, Boolean, Boolean>) {
            // Worked example: an emission with second=false and third=true marks a pending change
            // and updates in place. A later emission with second=true and third=true then replaces
            // the list with setItems and clears the mark. Both branches cannot run on the same
            // emission, because they need opposite values of second.
            val dif = x.second
            val hasLocalChange = x.third
            if (!dif && hasLocalChange) {
                fragment.viewModel.hasLocalChange = true
                fragment.adapter?.updateItems(x.first)
            }
            if (dif && hasLocalChange && fragment.viewModel.hasLocalChange) {
                fragment.adapter?.setItems(x.first)
                fragment.viewModel.hasLocalChange = false
            }
            // Runs on every emission, including right after either branch above.
            fragment.adapter?.updateItems(x.first)
        }
    }

    /**
     * Returns null when the adapter has been cleared, so the type filters below drop that click.
     */
    private fun clickedItem(clickEvent: ItemClickEvent) =
        adapter?.getItemAt(clickEvent.position)

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // All three subscriptions go into the base class's disposables, so they are disposed with
        // the others.
        getDisposables().addAll(
            binding.reviewsRecyclerview.itemClickObserver
                .filter { clickedItem(it) is MissionEntityVo }
                .map { clickedItem(it) }
                .map { item -> item as MissionEntityVo }
                .subscribe({
                    // The key joins the id with the type's name, so entities that share an id but
                    // differ in type expand independently.
                    viewModel.expandCollapseMissionReviews(it.id + it.type.name)
                },
                    ::handleThrowable),

            binding.reviewsRecyclerview.itemClickObserver
                .filter { clickedItem(it) is MissionReviewVo }
                .map { clickedItem(it) }
                .map { item -> item as MissionReviewVo }
                .subscribe({ data ->
                    viewModel.submitMissionReview(data, false)
                },
                    ::handleThrowable),

                binding.filterButton.bindView().subscribeClicks()
                .filter { viewModel.getAppliedFilters().isNullOrEmpty().not() }
                .flatMap { openFilterSheet() }
                .subscribe {
                    // The selection is saved before applyFilters, because that method sets the
                    // badge from the saved selection.
                    viewModel.saveSelectedFilters(it.toArrayList())
                    applyFilters(it)
                },
        )
        // Bound here and unbound in onStop.
        navigator.bind(this, viewModel.navigationEvents)
        // Loads the dashboard once on subscription, passing whether the network is reachable at
        // this moment.
        viewModel.applyFilters(
            viewModel.getSelectedFilters(),
            userContext.getLearnerId(),
            NetworkStatus.isAvailable(requireContext()),
            true,
        )
    }

    override fun getTrackingPageData(): Map<String, String> {
        val trackingMap = hashMapOf<String, String>()
        trackingMap["stream"] = "mission"
        trackingMap["tab_type"] = "mission"
        // The other two keys are fixed, and only the source screen varies with the view model.
        trackingMap["redirected_from"] = viewModel.getFromScreen()
        return trackingMap
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        // The binding may already be gone, hence the null-safe access.
        bindingOrNull?.reviewsRecyclerview?.adapter = null
    }

    override fun onStart() {
        super.onStart()
        if (refreshObserverRemoved) {
            refreshObserverRemoved = false
            observeDashboardState()
            observeFilterButton()
        }
    }

    override fun onStop() {
        super.onStop()
        // The observer is re-attached in onStart through the flag set next.
        viewModel.refreshViewState.removeObservers(viewLifecycleOwner)
        refreshObserverRemoved = true
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter =
            ItemListAdapter(createAdapter())
                .also { it.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY }
        // The adapter is built before the state flow is collected, so the first emission has an
        // adapter to fill.
        setupRecyclerView(binding.reviewsRecyclerview, adapter!!)
        handleDataState()
        refreshObserverRemoved = false
        observeDashboardState()
        observeFilterButton()
        // A pull reloads with the current selection and fresh network status. The spinner stops on
        // the next refresh-state emission.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.applyFilters(viewModel.getSelectedFilters(),
                userContext.getLearnerId(),
                NetworkStatus.isAvailable(requireContext()),
                true,)
        }
    }

    override fun handleError(error: ErrorMessage) {
        super.handleError(error)
        // The base class handles the error first, and then a toast shows it.
        showErrorToast(error)
    }
}
