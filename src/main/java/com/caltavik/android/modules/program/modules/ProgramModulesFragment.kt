/*
 * Shows a program's modules as an expandable list that can be searched and filtered, sharing
 * program, filter and page state with the parent fragment's view model. Data flows from this
 * fragment's view model's modulesFlow into an ExpandableListManager, while program state, filters
 * and refresh state are relayed between the two view models. Row clicks are routed by type: entity
 * rows navigate, section rows toggle one section, and divider rows expand or collapse all of them.
 * A search-active LiveData flag drives the back arrow and a temporary back-press callback.
 * onViewCreated builds the search view and adapter before starting the view model and collectors,
 * because the collectors write into modulesAdapter.
 */
package com.caltavik.android.modules.program.modules

import analytics.ModuleClickEvents
import analytics.SeriesAnalyticsEvents
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.AdapterBuilder
import app.ui2.BaseBindingFragment
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.core.ui.R as CoreUiR
import com.caltavik.program.R
import app.databinding.ProgramModulesBinding
import program.entitylist.EntityListAdapter
import app.coaching.review4.ExpandableListManager
import filter.FilterBottomSheetFragment
import app.error.state.latestList
import app.error.state.latestValue
import fragment.bindViewState
import fragment.collectOnStarted
import fragment.launchWithRepeatOnLifecycle
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.util2.ModuleType
import app.navigation5.EntityDetailNavEvent
import app.program.di.NavigationTarget
import app.program.di.SectionRow
import ui.recycler.BindingRowAdapter
import ui.recycler.LayoutRowAdapter
import app.reviewer.di.throttleClicks
import app.program.factory.ProgramSectionDividerVo
import app.analytics2.Analytics
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import app.util.logWithStack
import app.util.toArrayList
import app.util.toVisibilityOrGone
import viewmodel2.FragmentViewModelFactory
import ui.state2.UiState
import java.util.ArrayList

/**
 * Both view model factories and the navigator arrive through the constructor; the navigator is
 * bound in subscribeToViewModel and unbound in onStop.
 */
class ProgramModulesFragment(
    private val parentViewModelFactory: ProgramDetailsFragmentViewModel.Factory,
    private val viewModelFactory: ProgramModulesFragmentViewModel.Factory,
    private val navigator: NavigationTarget
) : BaseBindingFragment<ProgramModulesBinding, ProgramModulesFragmentViewModel>(
    R.layout.program_modules_fragment
) {

    companion object {
        @JvmStatic
        fun setExpandIcon(imageView: ImageView, item: ProgramSectionDividerVo?) {
            if (item == null) return
            val resId = if (item.isExpanded) {
                CoreUiR.drawable.ic_collapse_all
            } else {
                CoreUiR.drawable.ic_expand_all
            }
            imageView.setImageResource(resId)
        }
    }

    /**
     * Set in setupRecyclerView and cleared in onDestroy; every use goes through a safe call, so
     * calls before setup or after destroy do nothing.
     */
    private var modulesAdapter: ExpandableListManager<String, RecyclerRowItem<String>>? = null
    /**
     * Non-null only while search is active; registerBackCallback and removeBackCallback manage it.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    // Shared with the parent fragment, so the parent is the owner of the view model store
    val parentViewModel: ProgramDetailsFragmentViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = {
            FragmentViewModelFactory(
                parentViewModelFactory,
                requireParentFragment(),
                arguments ?: Bundle.EMPTY
            )
        }
    )

    override val viewModel: ProgramModulesFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }


    /**
     * Keeps viewModel.program in step with the parent's programState, but only while the fragment
     * is at least started.
     */
    private fun listenToProgramUpdates() {
        collectOnStarted(parentViewModel.programState) {
            viewModel.program = it
        }
    }

    /**
     * The divider's current state is passed in, and every section and divider row gets the
     * inverse: with isExpanded true, all of them become collapsed. Other rows pass through
     * unchanged. The rows are changed in place, so notifyDataSetChanged forces every row to
     * redraw.
     */
    private fun setAllExpanded(isExpanded: Boolean) {
        modulesAdapter?.expandableItems?.map {
            if (it is SectionRow || it is ProgramSectionDividerVo) {
                it.isExpanded = !isExpanded
            }
            it
        }?.let {
            modulesAdapter?.submitList(it)
            modulesAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Tapping the back arrow ends the search; clicks are throttled so rapid taps don't clear it
     * repeatedly.
     */
    private fun bindBackClick() {
        binding.backImage.clicks()
            .throttleClicks()
            .subscribe(
                { clearSearch() },
                ::handleThrowable
            ).addTo(getDisposables())
    }

    /**
     * Each value from the parent's loadingFlag is turned into the current filter list and opens
     * the filter sheet. collectLatest drops a pending value when a newer one arrives.
     */
    private fun setFabClickListener() {
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            parentViewModel.loadingFlag
                .map {
                    viewModel.getFiltersList()
                }
                .collectLatest {
                    showFilterSheet(it)
                }
        }
    }

    private fun observeSearchVisibility() {
        // distinctUntilChanged stops a repeated value from registering the back callback again;
        // true shows the search UI, while false or null hides it.
        viewModel.getSearchActiveFlag().distinctUntilChanged().observe(viewLifecycleOwner) {
            if (it == true) {
                showSearch()
            } else {
                hideSearch()
            }
        }
    }

    /**
     * Three row adapters are registered: entity rows, divider rows matched by type, and rows
     * inflated from the milestone layout.
     */
    private fun setupRecyclerView() = with(binding.moduleList) {
        layoutManager = LinearLayoutManager(this@ProgramModulesFragment.context, LinearLayoutManager.VERTICAL, false)
        val adapterBuilder = AdapterBuilder<String, RecyclerRowItem<String>>()
        adapterBuilder.add(
            EntityListAdapter(0)
        )
        adapterBuilder.add(
            BindingRowAdapter(
                { it is ProgramSectionDividerVo },
                R.layout.program_section_divider
            )
        )
        adapterBuilder.add(
            LayoutRowAdapter<String, RecyclerRowItem<String>>(R.layout.series_milestone_item)
        )
        modulesAdapter = ExpandableListManager(adapterBuilder)
        adapter = modulesAdapter
    }

    /**
     * Relays refresh state both ways. A refreshing parent state is pushed into this view model and
     * triggers onReady, while non-refreshing parent states are ignored. Every state from this view
     * model goes back to the parent. The first collector runs for the whole view lifetime; the
     * second runs only while started.
     */
    private fun setupRefreshLayout() {
        viewLifecycleOwner.lifecycleScope.launch {
            parentViewModel.pageState.collectLatest {
                if (it.isRefreshing) {
                    viewModel.viewState.tryEmit(it)
                    viewModel.onReady()
                }
            }
        }
        collectOnStarted(viewModel.viewState) {
            parentViewModel.pageState.tryEmit(it)
        }
    }

    /**
     * The sheet receives the full filter list, a title, and the parent's currently selected
     * filters, or an empty list if none are selected.
     */
    private fun showFilterSheet(filterList: ArrayList<Filter>) {
        val filterSheet = FilterBottomSheetFragment()
        filterSheet.arguments = bundleOf(
            "com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER" to false,
            "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST" to filterList,
            "com.caltavik:ARGS:FilterBottomSheetFragment:TITLE" to getString(CoreUiR.string.filter_modules),
            "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER" to
                    (parentViewModel.filters.latestList()?.toArrayList() ?: arrayListOf<Filter>())
        )
        // Declared before it is assigned so the result lambda can dispose its own subscription
        // after the first result, closing the sheet and ignoring any later emissions.
        var disposable: Disposable? = null
        disposable = filterSheet.showForResult(childFragmentManager, filterSheet.tag)
            .subscribe { appliedFilters ->
                appliedFilters.toArrayList().also { appliedList ->
                    parentViewModel.filters.tryEmit(appliedList)
                    applyFilters(appliedList)
                }
                filterSheet.navigateBack()
                disposable?.dispose()
            }
    }

    /**
     * Looks for a section row whose state differs from the toggled one. If every section now
     * matches, the first item in the list takes the same state. For example, collapsing the last
     * open section collapses item 0 as well. The list holds the clicked row, so get(0) has an
     * element.
     */
    private fun syncExpandedSection(item: SectionRow) {
        val section = modulesAdapter?.expandableItems?.filterIsInstance<SectionRow>()
            ?.firstOrNull { it.isExpanded != item.isExpanded }
        if (section == null) {
            modulesAdapter?.expandableItems?.get(0)?.isExpanded = item.isExpanded
        }
    }

    /**
     * The section is flipped in place, so the whole list is resubmitted and redrawn.
     */
    private fun toggleSection(item: SectionRow) {
        item.isExpanded = !item.isExpanded
        syncExpandedSection(item)
        modulesAdapter?.expandableItems?.let {
            modulesAdapter?.submitList(it)
            modulesAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Stores the filters, then re-emits the last filterFlow value with the new filters and
     * fetchFromRemote set to false. If filterFlow has no value yet, nothing is emitted.
     */
    private fun applyFilters(filters: ArrayList<Filter>) {
        Analytics.track(SeriesAnalyticsEvents.modulesFilteredEvent(filters, viewModel.getSeriesId()))
        viewModel.setSelectedFilters(filters)
        viewModel.filterFlow.latestValue()?.let {
            viewModel.filterFlow.tryEmit(it.copy(fetchFromRemote = false, filters = filters))
        }
    }

    /**
     * Removing first keeps at most one callback from this fragment. The callback is tied to the
     * fragment's lifecycle, and after one back press it removes itself, so the next press gets
     * default handling.
     */
    private fun registerBackCallback() {
        removeBackCallback()
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.getSearchActiveFlag().value == true) clearSearch()
                removeBackCallback()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback!!)
    }
    private fun removeBackCallback() {
        backPressedCallback?.remove()
    }
    private fun setupSearchView() = with(binding.searchView.searchView) {
        // search hint
        queryHint = getString(R.string.search_in_series)
        setOnQueryTextFocusChangeListener { view, isFocused ->
            onSearchFocusChanged(view, isFocused)
        }

        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Clears focus, sends the trimmed query and hides the keyboard; a null query returns
            // false.
            override fun onQueryTextSubmit(query: String?): Boolean {
                clearFocus()
                query?.let {
                    viewModel.updateSearchString(it.trim())
                    this@ProgramModulesFragment.context?.hideKeyboardFromView(requireView())
                    return true
                }
                return false
            }

            // An empty query resets the search at once. Three or more characters update it, and
            // one or two are ignored: "ab" returns false and keeps the old results, while "abc"
            // searches. Length is checked before trimming, so "  a" sends "a".
            override fun onQueryTextChange(query: String?): Boolean {
                if (query != null && query.isEmpty()) {
                    viewModel.updateSearchString(query.trim())
                    return true
                }
                if ((query?.length ?: 0) >= 3) {
                    viewModel.updateSearchString(query!!.trim())
                    return true
                }
                return false
            }
        })
    }

    /**
     * Only gaining focus does anything. An empty query resets the search string, and setting the
     * active flag makes observeSearchVisibility show the back arrow and register the callback.
     */
    private fun onSearchFocusChanged(view: View?, isFocused: Boolean) {
        if (isFocused) {
            val query = binding.searchView.searchView.query
            if (query.isNullOrEmpty()) {
                viewModel.updateSearchString("")
            }
            parentViewModel.subscribeFlag.value = true
            viewModel.getSearchActiveFlag().value = true
        }
    }


    /**
     * The toolbar stays visible while searching even if nothing matched. It hides only when the
     * list is empty outside a search.
     */
    private fun fetchModules() {
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.modulesFlow.collectLatest { expandableItemList ->
                logWithStack(ModuleType.PROGRAM_DETAIL.name, "Program Section/Modules Loaded : ${expandableItemList.size}")
                binding.searchToolbar.visibility = (
                    viewModel.isSearchActive || expandableItemList.isNotEmpty()
                ).toVisibilityOrGone()

                modulesAdapter?.submitList(expandableItemList)
                // With rows present the FAB is enabled. With an empty list it is enabled only if
                // filters are selected, so filters that emptied the list can still be changed.
                parentViewModel.fabEnabled.emit(
                    if (expandableItemList.isEmpty()) (
                            parentViewModel.filters.latestList().isNullOrEmpty().not())
                    else true
                )

                // New search results scroll back to the top.
                if (viewModel.getSearchActiveFlag().value == true) {
                    binding.moduleList.smoothScrollToPosition(0)
                }
            }
        }
    }

    /**
     * The empty query reaches onQueryTextChange's empty branch, which resets the search string.
     * Clearing the flags then lets observeSearchVisibility hide the search UI.
     */
    private fun clearSearch() {
        binding.searchView.searchView.setQuery("", true)
        parentViewModel.subscribeFlag.value = false
        viewModel.getSearchActiveFlag().value = false
    }

    private fun hideSearch() {
        removeBackCallback()
        binding.backImage.visibility = false.toVisibilityOrGone()
        binding.searchView.searchView.clearFocus()
    }

    private fun showSearch() {
        registerBackCallback()
        binding.backImage.visibility = true.toVisibilityOrGone()
    }

    private fun setupScrollListener() {
        // Only downward scrolls (dy > 0) hide the keyboard.
        binding.moduleList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    context?.hideKeyboardFromView(requireView())
                }
            }
        })
    }


    /**
     * Maps the UiState onto the loading, data and empty containers of this layout.
     */
    override fun renderViewState(viewState: UiState) {
        bindViewState(
            viewState,
            loadingContainerId = R.id.programModulesLoadingContainerView,
            dataContainerId = R.id.programModulesDataContainerView,
            emptyContainerId = R.id.programModulesEmptyContainerView,
            emptyMessageId = R.id.programModulesBaseEmptyViewText,
            emptyImageId = R.id.programModulesBaseEmptyViewImage
        )
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        navigator.bind(this, viewModel.navigationEvents)
        viewModel.trackPageView()
        bindBackClick()
        // Click positions are mapped to adapter items, which are null if the adapter is gone. A
        // null item falls into the else branch.
        binding.moduleList.itemClickObserver
            .map {
                modulesAdapter?.getItemAt(it.position)
            }
            .subscribe(
                {
                    when (it) {
                        is EntityVo -> {
                            ModuleClickEvents.trackModuleClicked(it, "series page")
                            viewModel.navigationEvents
                                .accept(
                                    EntityDetailNavEvent.EntityDetailSeriesEvent(
                                        seriesId = viewModel.getSeriesId(),
                                        entityId = it.itemId,
                                        entityType = it.entityType,
                                        section = 2,
                                        fromScreen = getTrackingPageName(),
                                    )
                                )
                        }
                        is SectionRow -> {
                            toggleSection(it)
                        }

                        is ProgramSectionDividerVo -> {
                            setAllExpanded(it.isExpanded)
                        }

                        else -> {
                            // An unexpected row type is passed to handleThrowable without ending
                            // the stream, so later clicks are still handled.
                            handleThrowable(IllegalStateException("Unknown item type"))
                        }
                    }
                },
                ::handleThrowable
            ).addTo(getDisposables())
    }

    /**
     * The redirected_from value comes from the view model, so it changes per entry point.
     */
    override fun getTrackingPageData(): Map<String, String> = mapOf(
        "stream" to "Readiness",
        "redirected_from" to viewModel.getFromScreen()
    )

    /**
     * Drops the adapter references; bindingOrNull is used because the view may already be
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        modulesAdapter = null
        bindingOrNull?.moduleList?.adapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button goes through the back dispatcher, so an active search is cleared first
        // by the registered callback.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * After this, navigation events are not handled until bind is called again.
     */
    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    /**
     * Search view and adapter must exist before the view model starts and before fetchModules
     * submits lists to modulesAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchView()
        setupRecyclerView()
        // Gets the parent's latest program state and its filter flow.
        viewModel.onViewCreated(
            parentViewModel.programState.latestValue(),
            parentViewModel.filters
        )
        listenToProgramUpdates()
        fetchModules()
        setupRefreshLayout()
        setFabClickListener()
        observeSearchVisibility()
        setupScrollListener()
    }

}
