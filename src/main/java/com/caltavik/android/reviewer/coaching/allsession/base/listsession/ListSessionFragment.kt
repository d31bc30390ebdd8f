/*
 * Shows a paged coaching-session list with search, a filter/sort sheet and an empty state, as a
 * base that subclasses complete with row adapters, page sizes and click handling. onViewCreated
 * builds the adapter first, then collects its paging load states to toggle the search box, filter
 * button and empty state, and collects search and view-model events. Each query or filter change
 * updates the view model and calls reloadSessions. subscribeToViewModel wires throttled Rx clicks
 * into compositeDisposable and binds the navigator, which onStop unbinds. The first visible
 * position is stored as viewModel.selectedTab while scrolling and smooth-scrolled back to on
 * resume.
 */
package com.caltavik.android.reviewer.coaching.allsession.base.listsession

import ui.recycler.BaseRowAdapter
import analytics.CoachingAnalytics
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseBindingFragment
import filter.FilterBottomSheetFragment
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.SearchEvent
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.coaching.dashboard.R
import com.caltavik.core.ui.R as CoreR
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import coaching.dashboard.binding.SearchListBindingBase
import app.error.state.ErrorMessage
import fragment.launchWithRepeatOnLifecycle
import fragment.showErrorToast
import app.coaching.filter.FilterOption.FILTER_SORT_BY
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.navigation.DeeplinkNavigator
import app.recycler.AdapterBuilder
import app.recycler.ItemizedPagedRecyclerAdapter
import app.reviewer.di.observeOnMainThread
import app.reviewer.di.throttleFirst
import app.util.handleThrowable
import app.util.logWithStack
import com.caltavik.android.modules.asset.offline.baseEmptyViewActionBtn

/**
 * Base screen for one session list; VM supplies sessions, filters and search state, and ROW_ITEM
 * rows are keyed by String.
 */
abstract class ListSessionFragment<VM : ViewAllCoachingViewModel, ROW_ITEM : RecyclerRowItem<String>>(
    private val navigator: DeeplinkNavigator,
) : BaseBindingFragment<SearchListBindingBase, VM>(R.layout.coaching_all_session_list_fragment) {

    /**
     * pageSize and pageLimit are only passed to updateEmptyState, once appending has ended with no
     * items.
     */
    abstract val pageSize: Int

    abstract val pageLimit: Int

    /**
     * Registered on the AdapterBuilder in list order.
     */
    abstract val rowProviders: List<BaseRowAdapter<String, ROW_ITEM>>

    abstract val logTag: String

    abstract fun onItemPositionSelected(position: Int)

    abstract fun onRowClicked(row: ROW_ITEM)

    open val screenName: String get() = javaClass.simpleName

    /**
     * Created in setupRecyclerView and nulled in onDestroy; the load-state collectors read it when
     * launched, so setupRecyclerView must run before observeUiState or they collect nothing.
     */
    var adapter: ItemizedPagedRecyclerAdapter<String, ROW_ITEM>? = null
        private set

    fun SearchListBindingBase.setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        val builder = AdapterBuilder<String, ROW_ITEM>()
        rowProviders.forEach {
            builder.add(it)
        }
        adapter = ItemizedPagedRecyclerAdapter(builder)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // The RecyclerView does not restore its own scroll state here; onResume scrolls back to
        // viewModel.selectedTab instead.
        recyclerView.adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The filter button is only toggled when the list has items or filters are set:
                // scrolling down (dy > 0) hides it and lifts the list to elevation 2, scrolling up
                // shows it and resets elevation to 0.
                if (isFilterSelectionActive(adapter?.itemCount ?: 0)) {
                    if (dy > 0) {
                        filterButton.hide()
                        recyclerView.elevation = 2f
                    } else {
                        filterButton.show()
                        recyclerView.elevation = 0f
                    }
                }

                (this@setupRecyclerView.recyclerView.layoutManager as? LinearLayoutManager)
                    ?.apply {
                        // Runs on every scroll event; on an empty list this stores -1, which
                        // scrollToPositionDelayed ignores.
                        viewModel.setSelectedTab(findFirstVisibleItemPosition())
                    }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        // bindingOrNull because the view may already be gone by onDestroy.
        bindingOrNull?.recyclerView?.adapter = null
    }

    override fun onResume() {
        super.onResume()
        scrollToPositionDelayed(viewModel.selectedTab)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with navigator.bind in subscribeToViewModel.
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setupRecyclerView()
        observeUiState()
        observeClickEvents()
    }


    open fun observeClickEvents() {
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            binding.searchView.searchEventFlow.collectLatest { event ->
                when (event) {
                    // Close and clear both reset the query to null; every search event, closing
                    // included, ends in reloadSessions below.
                    SearchEvent.CloseClicked, SearchEvent.ClearClicked -> viewModel.setSearchQuery(null)
                    is SearchEvent.OnSearch -> {
                        CoachingAnalytics.trackSearched(
                            from = viewModel.reviewType,
                            sessionType = viewModel.sessionType,
                            searchText = event.data
                        )
                        viewModel.setSearchQuery(event.data)
                    }
                }
                viewModel.reloadSessions()
            }
        }

        // View-model events are handled only while resumed.
        launchWithRepeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.events
                .collectLatest { event ->
                    when (event) {
                        is ListSessionEvent.SwitchTab -> onItemPositionSelected(event.pos)
                        ListSessionEvent.ClearFilters -> {
                            // Analytics must run before setFilters clears the list, otherwise it
                            // would report no filters.
                            CoachingAnalytics.trackFilterReset(
                                from = viewModel.reviewType,
                                sessionType = viewModel.sessionType,
                                filters = filterOutSortFilters(viewModel.selectedFilters)
                            )
                            viewModel.setFilters(arrayListOf())
                            binding.filterButton.setBadgeCount(viewModel.selectedFilters)
                            viewModel.reloadSessions()
                        }
                    }
                }
        }

    }

    open fun observeUiState(){
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // true once appending has finished and the list has no items
            adapter?.loadStateFlow?.distinctUntilChangedBy { it.append }
                ?.filter { it.append is LoadState.NotLoading }
                ?.map { it.append.endOfPaginationReached && (adapter?.itemCount ?: 0) < 1 }
                ?.collectLatest { visibleState ->
                    logWithStack(
                        "$logTag ${viewModel.sessionType.value}",
                        "append $visibleState${adapter?.itemCount}"
                    )
                    // True hides the search box only when no query or filters are set, so a search
                    // with no results keeps it visible for editing.
                    updateSearchVisibility(visibleState)
                    if (visibleState) {
                        viewModel.updateEmptyState(
                            pageSize, pageLimit
                        )
                    }
                }
        }
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // After each completed refresh, filter button visibility follows the new item count.
            adapter?.loadStateFlow?.distinctUntilChangedBy { it.refresh }
                ?.filter { it.refresh is LoadState.NotLoading }
                ?.collect { state ->
                    logWithStack(
                        "$logTag ${viewModel.sessionType.value}",
                        "refresh ${adapter?.itemCount}"
                    )
                    updateFilterIndicator(adapter?.itemCount ?: 0)
                }
        }
        launchWithRepeatOnLifecycle(Lifecycle.State.CREATED) {
            // Collected from CREATED, so it still runs when the view is not started.
            adapter?.loadStateFlow?.distinctUntilChangedBy { it.prepend }
                ?.filter { it.prepend is LoadState.NotLoading && it.prepend.endOfPaginationReached }
                ?.filter { viewModel.selectedFilters.isNotEmpty() }
                ?.collect { loadStates ->
                    logWithStack(
                        logTag,
                        "${adapter?.itemCount} $loadStates "
                    )
                    // When a filtered reload reaches the top of the data, jump to the first item.
                    binding.recyclerView.scrollToPosition(0)
                }
        }
    }

    private fun updateFilterIndicator(itemCount: Int) {
        if (isFilterSelectionActive(itemCount))
            binding.filterButton.show()
        else
            binding.filterButton.hide()
    }

    private fun updateSearchVisibility(isVisible: Boolean) {
        // Search is hidden only for a truly empty list: visible state true, blank or null query,
        // and no selected filters.
        if (isVisible && viewModel.searchQuery.isNullOrEmpty()
            && viewModel.selectedFilters.isEmpty())
            binding.searchView visibleOrGone false
        else
            binding.searchView visibleOrGone true
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        binding.filterButton
            .clicks()
            .throttleFirst()
            .filter { viewModel.filters.isNotEmpty() }
            .switchMap { createFilterSheet() }
            .subscribe { filters ->
                viewModel.setFilters(filters)
                binding.filterButton.setBadgeCount(viewModel.selectedFilters)
                viewModel.reloadSessions()
                // The badge, reload and analytics follow each result the sheet emits.
                onFiltersApplied(filters)
            }
            .addTo(compositeDisposable)

        binding.emptyView.baseEmptyViewActionBtn.clicks()
            .throttleFirst()
            .subscribe({
                (binding.emptyView.baseEmptyViewActionBtn.tag as? Action)?.run()
            }, ::handleThrowable)
            .addTo(compositeDisposable)

        binding.recyclerView
            .itemClickObserver
            .throttleFirst()
            .observeOnMainThread()
            .filter { it.position in 0 until (adapter?.itemCount ?: 0) }
            .filter { (adapter?.getItemOrNull(it.position)) != null }
            .map {
                adapter?.getItemOrNull(it.position)
            }
            .subscribe({
                it?.also { onRowClicked(it) }
            }, ::handleThrowable)
            .addTo(compositeDisposable)

        navigator.bind(this, viewModel.navigationEvents)
    }

    private fun onFiltersApplied(filters: List<Filter>) {
        // An empty selection reports nothing; one selection can fire both the sort and the filter
        // event.
        if (filters.isEmpty()) return
        if (hasSelectedSortValues(filters))
            CoachingAnalytics.trackSorted(
                to = viewModel.reviewType,
                sessionType = viewModel.sessionType,
                sortBy = viewModel.filterState.getSortField().toSortFieldKey(),
                sortByOrder = viewModel.filterState.getSortOrder().name,
            )
        if (hasNonSortFilters(filters))
            CoachingAnalytics.trackFilterApplied(
                from = viewModel.reviewType,
                sessionType = viewModel.sessionType,
                filters = filterOutSortFilters(filters)
            )
    }

    private fun hasSelectedSortValues(filters: List<Filter>?): Boolean {
        // The sort option is the filter whose id equals FILTER_SORT_BY.value; it counts only if it
        // has selected values.
        return filters != null
                && filters.isNotEmpty()
                && filters.firstOrNull { it.id == FILTER_SORT_BY.value }?.selectedValues?.isNotEmpty() == true
    }

    private fun hasNonSortFilters(filters: List<Filter>?) = filterOutSortFilters(filters).isNotEmpty()

    private fun filterOutSortFilters(filters: List<Filter>?) =
        filters?.filter { it.id != FILTER_SORT_BY.value } ?: emptyList()

    /**
     * Maps each sort field to its analytics key string.
     */
    private fun CoachingSession.Filter.SortField.toSortFieldKey() = when (this) {
        CoachingSession.Filter.SortField.SessionName -> "session_name"
        CoachingSession.Filter.SortField.LearnerName -> "learner_name"
        CoachingSession.Filter.SortField.ReviewerName -> "reviewer_name"
        CoachingSession.Filter.SortField.LastSessionReviewedDate -> "last_session_review_date"
        CoachingSession.Filter.SortField.NextSessionScheduledSate -> "next_session_scheduled_date"
    }

    private fun createFilterSheet(): Observable<List<Filter>> {
        // The sheet gets the available filters, the current selection and a title, with
        // SHOW_FILTER false.
        val sheet = FilterBottomSheetFragment()
        sheet.arguments = bundleOf(
            "com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER" to false,
            "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST" to viewModel.filters,
            "com.caltavik:ARGS:FilterBottomSheetFragment:TITLE" to getString(CoreR.string.filter_sort_title),
            "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER" to viewModel.selectedFilters
        )

        return sheet.showForResult(childFragmentManager, sheet.tag)
            .doOnNext {
                // The sheet is dismissed as soon as it emits a result.
                sheet.dismiss()
            }
    }

    private fun scrollToPositionDelayed(position: Int) {
        // Negative positions, such as -1 from an empty list, are skipped.
        if (position < 0) return
        binding.recyclerView.postDelayed({
            // After 200 ms the fragment must still be added and the adapter must hold more than
            // position items; e.g. position 5 needs at least 6 items.
            if ((adapter?.itemCount ?: 0) > position && isAdded) {
                val item = adapter?.peek(position)
                binding.recyclerView.smoothScrollToPosition(position)
            }
        }, 200)
    }

    /**
     * Example: 0 items with one selected filter gives true; 0 items and no filters gives false.
     */
    private fun isFilterSelectionActive(itemCount: Int) = itemCount > 0 || viewModel.selectedFilters.isNotEmpty()

    override fun handleError(error: ErrorMessage) {
        super.handleError(error)
        // A toast is shown in addition to the base class handling.
        showErrorToast(error)
    }

}
