/*
 * Wires a paged two-column list to ProgramListViewModel: the view model's series flow feeds the
 * adapter, and fetches report into one ActionResult flow that either the hosting
 * ProgramHomeFragment's view model owns or the page creates for itself. A pull to refresh, and the
 * first load when the page stands alone, call fetchPrograms with that flow, and the spinner stops
 * on its first value other than Loading. The navigator is bound in initializeListeners and unbound
 * in onStop, so taps navigate only in between. A result from the filter sheet updates the view
 * model's filters and the filter button's badge.
 */
package com.caltavik.android.modules.program.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import app.navigation5.ContentDestination
import app.program.ui.ProgramListAdapter
import app.program.ui.ProgramNavigator
import app.program.ui.ProgramRowItem
import app.recycler.AdapterBuilder
import app.recycler.ItemizedPagedRecyclerAdapter
import app.reviewer.di.throttleFirst
import app.ui2.BaseBindingFragment
import app.util.handleThrowable
import app.util.toArrayList
import com.caltavik.android.modules.program.ProgramHomeFragment
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.felix.beans.enums.ActionResult
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.program.R
import databinding.SeriesListFragmentBindingImpl
import filter.FilterBottomSheetFragment
import fragment.collectOnStarted
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableStateFlow
import viewmodel2.FragmentViewModelFactory

/**
 * One page of the program home: the programs of one access type ("seriesType": assigned, subscribed or public) in
 * two columns, with pull-to-refresh and the sort and status filters; a tap opens the program.
 */
class ProgramsListFragment(
    private val navigator: ProgramNavigator,
    private val viewModelFactory: ProgramListViewModel.ProgramListViewModelFactory
) : BaseBindingFragment<SeriesListFragmentBindingImpl, ProgramListViewModel>(R.layout.series_list_fragment) {

    /**
     * The factory gets this fragment and its arguments, or an empty bundle when there are none, so
     * it never receives null.
     */
    override val viewModel by viewModels<ProgramListViewModel> {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /** The program home that hosts the page; its programs fetch reports to every page. */
    private val home: ProgramHomeFragment? get() = parentFragment as? ProgramHomeFragment

    /** The outcome of fetching the programs: the home's own fetch, or this page's when it stands alone. */
    private val refreshResults by lazy { home?.viewModel?.actionResults ?: MutableStateFlow<ActionResult>(ActionResult.Loading) }

    /**
     * Created again in each onViewCreated; item taps look up their rows in it by position.
     */
    private lateinit var programsAdapter: ItemizedPagedRecyclerAdapter<String, RecyclerRowItem<String>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        programsAdapter = ItemizedPagedRecyclerAdapter(
            AdapterBuilder<String, RecyclerRowItem<String>>().apply { add(ProgramListAdapter(false)) }
        )
        // Once a refresh has finished loading, the adapter's row count goes to refreshCount;
        // Loading or Error refresh states leave that count as it was.
        programsAdapter.addLoadStateListener { states ->
            if (states.refresh is LoadState.NotLoading) viewModel.refreshCount.value = programsAdapter.itemCount
        }
        binding.seriesList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.seriesList.adapter = programsAdapter
        // A pull refetches whether or not the page is hosted, and the result goes to the same flow
        // that stops the spinner.
        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchPrograms(refreshResults) }
        // When hosted, the home does the first fetch and reports into its own actionResults, so
        // the page only fetches on its own when it stands alone.
        if (home == null) viewModel.fetchPrograms(refreshResults)
        viewModel.fetchProgramData(refreshResults)
        collectOnStarted(viewModel.getSeriesListFlow()) { programsAdapter.submitData(it) }
        // Any result but Loading, success or failure, ends the pull-to-refresh spinner.
        collectOnStarted(refreshResults) { if (it !is ActionResult.Loading) binding.swipeRefresh.isRefreshing = false }
        viewModel.browseRequest.observe(viewLifecycleOwner) {
            // Setting the request back to null consumes it, so it acts once even when the observer
            // sees the same value again; the home is then asked for the public tab by the ordinal
            // of PUBLIC, and with no home nothing switches.
            if (it == true) {
                viewModel.browseRequest.value = null
                home?.viewModel?.pendingTab?.value = ProgramAccessType.PUBLIC.ordinal
            }
        }
    }

    override fun initializeListeners() {
        super.initializeListeners()
        // Bound here and unbound in onStop.
        navigator.bind(this, viewModel.navigationEvents)
        viewModel.trackPage()
        // The badge lists the selected filters only while some are active; otherwise it is
        // cleared.
        binding.fabFilter.badgeCount = if (viewModel.hasActiveFilters()) viewModel.getSelectedFilterList() else emptyList<Filter>()
        // throttleFirst drops quick repeat taps; only a ProgramRowItem carrying a program opens
        // that program's detail, and any other row does nothing.
        binding.seriesList.itemClickObserver
            .throttleFirst()
            .subscribe({
                (programsAdapter.getItem(it.position) as? ProgramRowItem)?.program?.let { program ->
                    viewModel.navigate(ContentDestination.SeriesDetail(program.id, program.accessType, fromScreen = viewModel.getTrackingPageName()))
                }
            }, { it.handleThrowable() })
            .addTo(getDisposables())
        binding.fabFilter.setOnClickListener { showFilterSheet() }
        // The empty view's button runs the Action stored in its tag; with no Action there, a tap
        // does nothing.
        binding.baseEmptyViewActionBtn.setOnClickListener { (it.tag as? Action)?.run() }
    }

    private fun showFilterSheet() {
        val filterSheet = FilterBottomSheetFragment()
        filterSheet.arguments = bundleOf(
            "com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER" to false,
            "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST" to viewModel.getDefaultFilters(),
            "com.caltavik:ARGS:FilterBottomSheetFragment:TITLE" to getString(com.caltavik.core.ui.R.string.filter_by),
            "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER" to viewModel.getSelectedFilterList().toArrayList()
        )
        // Declared before it is assigned so the callback can dispose its own subscription after
        // the first result; the null-safe call covers a result delivered before the assignment.
        var disposable: Disposable? = null
        disposable = filterSheet.showForResult(childFragmentManager, filterSheet.tag)
            .subscribe { applied ->
                viewModel.applyFilters(applied)
                // The badge takes the applied list, or is cleared when the view model reports no
                // active filters after applying it.
                binding.fabFilter.badgeCount = if (viewModel.hasActiveFilters()) applied else emptyList<Filter>()
                filterSheet.navigateBack()
                disposable?.dispose()
            }
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun getTrackingPageData(): Map<String, String> = viewModel.getTrackingPageData()
}
