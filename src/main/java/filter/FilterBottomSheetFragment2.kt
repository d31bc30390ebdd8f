/*
 * Shows one filter's grouped values in a bottom sheet with search, multi-select and expandable
 * groups, and reports the user's choices as FilterAction events. The view model is scoped to the
 * parent fragment and holds the search query, the groups to search in, the action button titles
 * and the clicks on those buttons. onViewCreated builds the list and the selection tracker, and
 * onStart wires item clicks, the search observer and the button clicks. onStop undoes that wiring.
 * Clear and apply buttons, row taps and drill-down taps all end as actions on filterActionSubject,
 * which observers reach through observe().
 */
package filter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.filter.ExpandableFilterValue
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterBottomSheetFragmentViewModel
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.core.ui.R as CoreR
import com.caltavik.widgets.R as WidgetsR
import app.databinding2.FilterExpandableBinding
import app.recycler.AdapterBuilder
import app.recycler2.ItemClickEvent
import app.reviewer.di.subscribeIoObserveMain
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import app.util.setVisibleOrGone
import app.util.toArrayList
import app.coaching.review4.ExpandableListManager
import fragment.argumentProperty
import relay.NavigationRelay
import io.reactivex.rxkotlin.addTo
import ui.fragments.TrackedFragment
import ui.recycler.LayoutRowAdapter
import selection.ItemSelector
import selection.MultiSelectTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Bottom-sheet fragment that also works as a FilterItemObserver, so other code can subscribe to
 * the filter actions it emits.
 */
class FilterBottomSheetFragment2 :
    TrackedFragment(),
    FilterItemObserver {

    /**
     * Scoped to the parent fragment, so the parent and its other children share this state, and it
     * lives longer than this fragment.
     */
    private val viewModel: FilterBottomSheetFragmentViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Relay that carries every Clear, Update, Refresh and SelectValue action this fragment
     * produces.
     */
    private val filterActionSubject = NavigationRelay.create<FilterAction>()
    /**
     * Stays null until setupRecyclerView runs; when a filter has no values it is never created,
     * and the safe calls below then do nothing.
     */
    private var adapter: ExpandableListManager<String, RecyclerRowItem<String>>? = null
    private var selectionTracker: ItemSelector<String, RecyclerRowItem<String>>? = null
    private var subscriptions: CompositeDisposable? = null
    private var eventDisposable: Disposable? = null

    private var binding: FilterExpandableBinding? = null

    private val currentFilter by argumentProperty<Filter>("com.caltavik:ARGS:FilterBottomSheetFragment:FILTER")
    private var selectedFilterList by argumentProperty<List<Filter>>("com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER")
    private var showOnlyFilter by argumentProperty<Boolean>("com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER")
    private val viaGlobalSearch by argumentProperty<Boolean>("viaGlobalSearch")

    /**
     * Each call adds one more subscriber, and the caller must keep and dispose the returned
     * Disposable.
     */
    @SuppressLint("CheckResult")
    override fun observe(filterEventConsumer: Consumer<FilterAction>): Disposable =
        filterActionSubject.subscribe(filterEventConsumer)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding exists from here until onDestroyView, so view code reaches it through safe
        // calls.
        binding = FilterExpandableBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives this fragment, so its filter values are reset here rather than
        // kept for the next sheet.
        viewModel.filterValues = emptyList()
        adapter = null
        binding?.filterRecyclerView?.adapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()

        // A new container on each start, because the one from the last stop is already disposed
        // and will not accept new subscriptions.
        subscriptions = CompositeDisposable()

        binding?.filterRecyclerView?.itemClickObserver?.subscribeIoObserveMain()?.filter {
            // A null item or a type other than these two gives false, so only editable rows reach
            // the steps below.
            adapter?.getItemAt(it.position).let {
                when (it) {
                    is FilterValue -> it.isEditable
                    is ExpandableFilterValue -> it.isEditable()
                    else -> false
                }
            }
        }?.filter {
            // Toggles the selection as a side effect and always passes, so the selection has
            // changed before the subscribe block reads it.
            selectionTracker?.toggle(it)
            true
        }?.subscribe {
            // Header taps only expand or collapse; value taps recompute the selected set and may
            // drill into the next level.
            val item = adapter?.getItemAt(it.position)
            if (item is ExpandableFilterValue) {
                toggleExpanded(item)
            } else if (item is FilterValue) {
                updateSelectedValuesTracker(it)
            }
        }?.addTo(subscriptions!!)

        // The search observer is removed in onStop, so it is registered again on every start.
        if (view != null) {
            // onViewCreated already registered an observer, so the old ones are removed first to
            // keep exactly one active.
            viewModel.searchQuery.removeObservers(viewLifecycleOwner)
            observeSearchQuery()
        }

        // The buttons whose titles updateActionLabels sets: LEFT clears and RIGHT applies; errors
        // go to handleThrowable.
        eventDisposable = viewModel.getActionButtonClicks().subscribe({
            when (it) {
                FilterNavAction.LEFT -> clearFilter()
                FilterNavAction.RIGHT -> applyFilter()
                else -> Unit
            }
        }) {
            it.handleThrowable()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onStop() {
        super.onStop()

        // Resetting to null means the observer added on the next start first receives null and
        // shows the full, unfiltered list.
        viewModel.searchQuery.value = null
        viewModel.searchQuery.removeObservers(viewLifecycleOwner)

        subscriptions?.dispose()
        eventDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {

            // Passes whether this filter allows search into the layout binding.
            binding?.setShowEmptyView(currentFilter.isSearchEnabled())
            // setup filter values
            if (currentFilter.expandableValues.isEmpty()) {
                // A filter with no grouped values skips the list, the adapter and the tracker
                // completely.
                handleEmptyState()
            } else {
                setupRecyclerView()
            }
        }
        setupSearchView()
        observeSearchQuery()
    }

    private fun setupSearchView() {
        // Sets the hint, zeroes the start margin of the AppCompat search edit frame, and attaches
        // the query listener.
        binding?.searchViewLayout?.searchView?.run {
            val searchView = this
            queryHint = getString(CoreR.string.search_hint)

            // hack to reset margins
            searchView.findViewById<LinearLayout>(R.id.search_edit_frame).run {
                (layoutParams as? LinearLayout.LayoutParams)?.run {
                    marginStart = 0
                    leftMargin = 0
                }
            }

            // The listener writes into the view model's searchQuery, which observeSearchQuery
            // turns into list updates.
            setOnQueryTextListener(SearchQueryListener(this))
        }
    }

    /**
     * Inner class so it can reach the view model and the fragment's view to hide the keyboard.
     */
    private inner class SearchQueryListener(
        private val searchView: SearchView
    ) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            searchView.clearFocus()
            context?.hideKeyboardFromView(requireView())
            // False lets SearchView go on with its default handling after focus and keyboard are
            // dropped.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // clear query
            if (newText?.isEmpty() == true) {
                // An emptied field stores "" and returns true; observeSearchQuery treats "" like
                // null and shows every group.
                viewModel.searchQuery.value = ""
                context?.hideKeyboardFromView(requireView())
                return true
            }
            // Whitespace is trimmed, so "  red " is stored as "red"; a null text leaves the query
            // unchanged.
            newText?.let { viewModel.searchQuery.value = it.trim() }
            return false
        }
    }

    private fun observeSearchQuery() {
        viewModel.searchQuery.observe(viewLifecycleOwner) { query ->
            val result = viewModel.expandableFilterValues
            // When no groups were stored by setupRecyclerView, a query changes nothing.
            if (result.isNotEmpty()) {
                if (query.isNullOrEmpty()) {
                    showFilterResults()
                    submitFilterList(viewModel.expandableFilterValues)
                } else {
                    val filterList: ArrayList<ExpandableFilterValue> = arrayListOf()
                    viewModel.expandableFilterValues.forEach { expandableFilterValue ->
                        val values = expandableFilterValue.items
                            .filter { (it as FilterValue).name.contains(query, true) }
                        if (values.isNotEmpty()) {
                            // The whole group is kept, with all its items, once any one of its
                            // items matches.
                            filterList.add(expandableFilterValue)
                        }
                    }
                    binding?.run {
                        if (filterList.isEmpty()) {
                            // dismissOnly is false, so the sheet stays open with its action
                            // disabled, and a later query can show results again.
                            handleEmptyState(
                                CoreR.drawable.ic_empty_results_with_filter,
                                getString(WidgetsR.string.no_search_result_filter),
                                dismissOnly = false
                            )
                        } else {
                            showFilterResults()
                        }
                    }
                    submitFilterList(filterList.toArrayList())
                }
            }
        }
    }

    private fun setupRecyclerView() {
        showFilterResults()

        val builder = AdapterBuilder<String, RecyclerRowItem<String>>()
        // The builder is shared with the manager, so the row delegates added below it still take
        // effect.
        adapter = ExpandableListManager(builder)
        binding?.run {
            filterRecyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            filterRecyclerView.adapter = adapter
            builder.run {
                // Header rows for ExpandableFilterValue items; the next delegate handles the value
                // rows.
                add(
                    LayoutRowAdapter<String, RecyclerRowItem<String>>(
                        layoutId = WidgetsR.layout.item_expandable_filter_header,
                        itemClass = ExpandableFilterValue::class
                    )
                )
                add(MultiSelectFilterDelegate())

                updateActionLabels()

                // Bound to the adapter so selection toggles from clicks map to list items.
                MultiSelectTracker(
                    adapter = adapter!!
                ).also {
                    selectionTracker = it
                    setSelectionManager(it)
                    it.initialize()
                    // select existing selected values
                    if (currentFilter.selectedValues.size > 0) {
                        // Restores the values that were already chosen for this filter before the
                        // sheet opened.
                        it.selectItems(currentFilter.selectedValues.toList())
                    }
                }
            }
            // Keeps its own list of the groups, which the search filters against, while the
            // adapter shows the groups that currentFilter itself holds.
            viewModel.expandableFilterValues = ArrayList(currentFilter.copy().expandableValues)
            submitFilterList(currentFilter.expandableValues)
        }
    }

    private fun updateActionLabels() {
        when {
            // A filter-only sheet offers Clear all and Apply, while the other mode offers Clear
            // and Select.
            showOnlyFilter -> {
                viewModel.setTitles(
                    leftTitle = getString(CoreR.string.clear_all),
                    rightTitle = getString(CoreR.string.apply)
                )
            }
            else -> {
                viewModel.setTitles(
                    leftTitle = getString(WidgetsR.string.clear_label),
                    rightTitle = getString(CoreR.string.select)
                )
            }
        }
    }

    private fun submitFilterList(filterValues: List<ExpandableFilterValue>) {
        adapter?.submitList(filterValues)
        // Descriptions are recomputed after each list change, so every header shows its current
        // selection count.
        refreshFilterDescriptions()
    }

    private fun applyFilter() {
        val selectedFilterValues = viewModel.toFilterValueSet(selectionTracker)
        currentFilter.copy(selectedValues = selectedFilterValues.toMutableSet()).let {
            when {
                // An empty selection becomes a Clear action, not an Update with no values; a
                // Refresh follows in both cases.
                it.selectedValues.isNullOrEmpty() -> {
                    filterActionSubject.accept(FilterAction.ClearFilterAction(it))
                }
                else -> filterActionSubject.accept(FilterAction.UpdateFilterAction(it))
            }
        }
        filterActionSubject.accept(FilterAction.RefreshFilterAction())
    }

    private fun clearFilter() {
        // Emitted first, with the current filter, before the selection and stored values are reset
        // below.
        filterActionSubject.accept(FilterAction.ClearFilterAction(currentFilter))

        selectionTracker?.run {
            this.clearSelection()

            // keep non-editable values selected
            val selectedValues = currentFilter.values.filter { !it.isEditable }
            // Non-editable values are selected again; clicks on them are filtered out, so the user
            // can't toggle them back.
            this.selectItems(selectedValues)
        }

        // clean selected values list
        currentFilter.selectedValues.clear()

        // Writes through the argument-backed property, so later showFilterResults calls see an
        // empty selection list.
        setSelectedFilterListValues(listOf())

        refreshFilterDescriptions()
        adapter?.notifyDataSetChanged()
    }

    private fun toggleExpanded(expandableFilterValue: ExpandableFilterValue) {
        expandableFilterValue.isExpanded = !expandableFilterValue.isExpanded
        if (adapter != null) {
            // Resubmits the manager's own groups so the expanded flag takes effect, then rebinds
            // every row.
            adapter?.let { it.submitList(it.expandableItems) }
            adapter?.notifyDataSetChanged()
        }
    }

    private fun updateSelectedValuesTracker(it: ItemClickEvent) {
        val selectedValues = viewModel.toFilterValueSet(selectionTracker)
        viewModel.updateEnabledStateForValues(currentFilter, selectedValues)
        refreshFilterDescriptions()
        // Only a plain ItemClicked event on a value marked isOpenNext emits SelectValueAction, to
        // open the next level.
        if (it is ItemClickEvent.ItemClicked) {
            (adapter?.getItemAt(it.position) as FilterValue?)?.run {
                if (isOpenNext) {
                    filterActionSubject.accept(FilterAction.SelectValueAction(this))
                }
            }
        }
    }

    private fun refreshFilterDescriptions() {
        val selectedFilterValues = viewModel.toFilterValueSet(selectionTracker)
        currentFilter
            .copy(selectedValues = selectedFilterValues.toMutableSet())
            .expandableValues.forEach { filterValue ->
                val description = formatSelectedValue(
                    filterValues = filterValue.items.map { it as FilterValue }.filter {
                        selectedFilterValues.contains(it)
                    }
                ) { it, size ->
                    if (size > 0) getString(WidgetsR.string.filter_description, it, size)
                    else it
                }
                filterValue.setDescription(description)
                // Positions in the submitted list can differ from currentFilter's expandableValues,
                // so all rows are rebound below.
            }
        adapter?.notifyDataSetChanged()
    }

    private fun showFilterResults() {
        // Enabled states are recomputed from selectedFilterList before the list is made visible
        // again.
        viewModel.updateEnabledState(currentFilter, selectedFilterList)
        binding?.run {
            filterRecyclerView.setVisibleOrGone(true)
            emptyView.root.setVisibleOrGone(false)
        }
    }

    private fun handleEmptyState(
        @DrawableRes iconRes: Int? = null,
        message: String? = null,
        dismissOnly: Boolean = true
    ) {
        binding?.run {
            filterRecyclerView.setVisibleOrGone(false)
            // By default an empty state dismisses the sheet; search misses only disable the
            // action.
            if (dismissOnly) {
                viewModel.postDismissAction()
            } else {
                viewModel.setActionEnabled(false)
            }
            emptyView.root.setVisibleOrGone(true)
            emptyView.baseEmptyViewTitleText.setVisibleOrGone(true)
            emptyView.baseEmptyViewText.setVisibleOrGone(false)

            when {
                // The attributes filter is found by comparing its name to a localized title, and
                // it gets its own title and subtitle.
                currentFilter.name == getString(CoreR.string.title_attributes) -> {
                    emptyView.baseEmptyViewTitleText.text =
                        getString(WidgetsR.string.title_no_attributes)
                    emptyView.baseEmptyViewText.setVisibleOrGone(true)
                    emptyView.baseEmptyViewText.text =
                        if (viaGlobalSearch) {
                            getString(WidgetsR.string.subtitle_no_attributes)
                        } else
                            getString(WidgetsR.string.no_attribute_asset_hub)
                }
                else -> {
                    emptyView.baseEmptyViewTitleText.text = if (message.isNullOrEmpty()) {
                        getString(WidgetsR.string.filter_empty_title)
                    } else {
                        message
                    }
                }
            }
            // Only callers that pass an icon get an image; the initial empty state shows none.
            if (iconRes != null) {
                emptyView.baseEmptyViewImage.setVisibleOrGone(true)
                emptyView.baseEmptyViewImage.setImageResource(iconRes)
            } else emptyView.baseEmptyViewImage.setVisibleOrGone(false)
        }
    }

    private fun setSelectedFilterListValues(selectedFilterValues: List<Filter>) {
        this.selectedFilterList = selectedFilterValues
    }
}
