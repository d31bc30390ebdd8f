/*
 * Shows one filter's values in a list, with optional search, and turns taps and action-button
 * presses into FilterAction events for whoever calls observe. Its state comes from three fragment
 * arguments and from a FilterBottomSheetFragmentViewModel scoped to the parent fragment, so parent
 * and child share search query, value list, titles and enabled state. onViewCreated builds the
 * adapter and picks a single- or multi-select tracker from the filter type. onStart wires clicks,
 * the search LiveData and the action buttons LEFT, RIGHT and RESET. onStop and onDestroy tear
 * those subscriptions down.
 */
package filter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterBottomSheetFragmentViewModel
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.widgets.R
import app.databinding2.FilterListFragmentBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.recycler2.ItemClickEvent
import io.reactivex.rxkotlin.addTo
import fragment.argumentProperty
import fragment.putAnyValue
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import io.reactivex.Observable
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import relay.NavigationRelay
import filter.FilterAction
import selection.ItemSelector
import selection.MultiSelectTracker
import selection.SingleSelectTracker
import io.reactivex.subjects.PublishSubject
import ui.fragments.TrackedFragment
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import app.util.setVisibleOrGone
import app.util.toArrayList

/**
 * [FilterListFragment] shows a list of filter values for selection
 */
class FilterListFragment : TrackedFragment(),
    FilterItemObserver {
    /**
     * Recreated in every onStart to hold the click subscriptions, and disposed in onStop and
     * onDestroy; observeClicks force-unwraps it, so it must exist before any click stream is
     * observed.
     */
    private var subscription: CompositeDisposable? = null
    /**
     * Created in onViewCreated and cleared in onDestroy; rows are cast to FilterValue wherever an
     * item is read back by position.
     */
    private var adapter: ItemListAdapter<String, RecyclerRowItem<String>>? = null
    /**
     * Stays null when the filter has no values (empty state) or its type is neither single nor
     * multi select; then click filtering drops every event because handleClick yields false.
     */
    private var selectionTracker: ItemSelector<String, RecyclerRowItem<String>>? = null
    private var itemClickSubscription: Disposable? = null

    /**
     * Written back by saveSelectedArgument under the same key.
     */
    private val selectedFilterListArg: List<Filter> by argumentProperty("com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER")

    /**
     * saveFilterArgument writes a copy of this filter under the same key during a reset.
     */
    private val currentFilterArg: Filter by argumentProperty("com.caltavik:ARGS:FilterBottomSheetFragment:FILTER")

    private val showOnlyFilterArg: Boolean by argumentProperty("com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER")

    /**
     * Fed by the single-select row delegate and observed alongside the recycler view's own click
     * stream.
     */
    private val itemClickSubject = PublishSubject.create<ItemClickEvent>()
    /**
     * Every FilterAction produced here goes through this relay to the consumers registered via
     * observe.
     */
    private val filterActionEventSubject = NavigationRelay.create<FilterAction>()

    /**
     * Uses the parent fragment's ViewModelStore and, when the parent supplies one, its default
     * factory, so this fragment shares one instance with its parent.
     */
    private val viewModel by createViewModelLazy(
        FilterBottomSheetFragmentViewModel::class,
        { requireParentFragment().viewModelStore },
        factoryProducer = { (requireParentFragment() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory })

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FilterListFragmentBinding? = null

    /**
     * Builds the filter from the tracker's current selection: an empty selection emits Clear,
     * otherwise Update. Refresh is always emitted afterwards.
     */
    private fun applyFilter() {
        val selectedFilter = viewModel.toFilterValueSet(selectionTracker)
        val filter = currentFilterArg.copy(selectedValues = selectedFilter.toMutableSet())

        if (filter.selectedValues.isNullOrEmpty()) {
            filterActionEventSubject.accept(FilterAction.ClearFilterAction(filter))
        } else {
            filterActionEventSubject.accept(FilterAction.UpdateFilterAction(filter))
        }
        filterActionEventSubject.accept(FilterAction.RefreshFilterAction())
    }

    /**
     * Restores the default selection. It publishes the snapshot, trims the saved selected list,
     * recomputes row flags and resubmits all values. It then clicks the row of the first selected
     * value and posts a dismiss.
     */
    private fun resetFilter() {
        val filterSnapshot = createFilterSnapshot()
        filterActionEventSubject.accept(FilterAction.UpdateFilterAction(filterSnapshot))
        syncSelectedFilter()
        updateDescriptions()
        submitItems(currentFilterArg.values)
        // With values [A, B, C] and selectedValues {B}, index is 1. With no selected value it is
        // -1, for which no view holder is found, so no click happens; the click also happens only
        // if that row is currently laid out.
        val index = currentFilterArg.selectedValues.firstOrNull()?.let { currentFilterArg.values.indexOf(it) } ?: -1

        binding?.filterRecyclerView?.findViewHolderForAdapterPosition(index)?.itemView?.performClick()
        viewModel.postDismissAction()
    }

    /**
     * Emits Clear for the unchanged current filter before touching the tracker, then redraws every
     * row because the selection changed for many positions at once.
     */
    private fun clearSelection() {
        filterActionEventSubject.accept(FilterAction.ClearFilterAction(currentFilterArg))
        selectionTracker?.clearSelection()
        // Values that are not editable always stay selected
        selectionTracker?.selectItems(currentFilterArg.values.filter { it.isEditable == false })

        syncSelectedFilter()
        adapter?.notifyDataSetChanged()
    }

    /**
     * The hint is the filter name with the filter_by and filter_label strings removed and trimmed,
     * inserted into search_hint_label.
     */
    private fun setupSearchView() {
        binding?.run {
            val searchView = this.searchView.searchView
            searchView.queryHint =
                String.format(
                    getString(R.string.search_hint_label),
                    currentFilterArg.name.replace(getString(com.caltavik.core.ui.R.string.filter_by), "").replace(getString(R.string.filter_label), "").trim().toString()
                )
            // Remove the start margin of the search edit frame.
            (
                searchView.findViewById<LinearLayout>(androidx.appcompat.R.id.search_edit_frame).layoutParams as? LinearLayout.LayoutParams
                )?.apply {
                // Both fields are zeroed so neither the relative start margin nor the absolute
                // left margin leaves a gap.
                marginStart = 0
                leftMargin = 0
            }

            searchView.setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    // An empty query posts "", which the observer treats as "show the full list",
                    // and reports the change as handled; non-empty text is posted trimmed; a null
                    // query posts nothing.
                    override fun onQueryTextChange(newText: String?): Boolean {
                        if (newText != null && newText.isEmpty()) {
                            viewModel.searchQuery.value = ""
                            return true
                        } else if (newText?.isNotEmpty() == true) {
                            viewModel.searchQuery.value = newText.trim()
                        }
                        return false
                    }

                    // Filtering already follows each keystroke, so submit only drops focus and
                    // hides the keyboard; returning false leaves the default submit handling in
                    // place.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        searchView.clearFocus()
                        context?.hideKeyboardFromView(requireView())
                        return false
                    }
                }
            )
        }
    }

    /**
     * Hides the keyboard as soon as the list starts dragging or settling; reaching idle does
     * nothing.
     */
    private fun setupRecyclerScrollListener() {
        binding?.filterRecyclerView?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> Unit
                        else -> {
                            view?.context?.hideKeyboardFromView(requireView())
                        }
                    }
                }
            }
        )
    }

    /**
     * Events pass only when the position maps to an item and that item is an editable FilterValue.
     * For SINGLE_SELECT, a tap on a value already in the selection skips handleClick but keeps
     * shouldConsume true, so it still reaches onItemClick. For MULTI_SELECT the tracker's answer
     * decides, and any other type passes unchanged.
     */
    private fun observeClicks(observable: Observable<ItemClickEvent>?) {
        observable
            ?.filter {
                adapter?.getItemAt(it.position) != null
            }?.filter {
                (adapter?.getItemAt(it.position) as FilterValue?)?.isEditable == true
            }?.filter {
                var shouldConsume = true

                when (currentFilterArg.type) {
                    FilterViewType.SINGLE_SELECT -> {
                        // do not trigger new value if already selected
                        val newSelection = adapter?.getItemAt(it.position) as FilterValue?
                        val existingItems = viewModel.toFilterValueSet(selectionTracker)

                        if (newSelection != null && !existingItems.contains(newSelection)) {
                            shouldConsume = selectionTracker?.handleClick(it) ?: false
                        }
                    }

                    FilterViewType.MULTI_SELECT -> {
                        shouldConsume = selectionTracker?.handleClick(it) ?: false
                    }
                    else -> {}
                }
                shouldConsume
            }
            ?.subscribe { onItemClick(it) }
            ?.addTo(subscription!!)
    }

    /**
     * A value flagged isOpenNext emits SelectValueAction instead of changing selection. Otherwise
     * enabled states are recomputed from the tracker. Only SINGLE_SELECT emits here: Clear or
     * Update, then Confirm when showOnlyFilterArg is set, else Refresh. Multi-select waits for the
     * RIGHT button, which calls applyFilter.
     */
    private fun onItemClick(itemClickEvent: ItemClickEvent) {
        when (itemClickEvent) {
            is ItemClickEvent.ItemClicked -> {
                val selectedItem = adapter?.getItemAt(itemClickEvent.position) as FilterValue?
                if (selectedItem?.isOpenNext == true) {
                    filterActionEventSubject.accept(FilterAction.SelectValueAction(selectedItem))
                } else {
                    val selectedFilters = viewModel.toFilterValueSet(selectionTracker)
                    viewModel.updateEnabledStateForValues(currentFilterArg, selectedFilters)

                    when (currentFilterArg.type) {
                        FilterViewType.SINGLE_SELECT -> {
                            if (selectedFilters.isNullOrEmpty()) {
                                filterActionEventSubject.accept(FilterAction.ClearFilterAction(currentFilterArg))
                            } else {
                                val updatedFilter = currentFilterArg.copy(selectedValues = selectedFilters.toMutableSet())
                                filterActionEventSubject.accept(FilterAction.UpdateFilterAction(updatedFilter))
                            }
                            if (showOnlyFilterArg) {
                                filterActionEventSubject.accept(FilterAction.ConfirmFilterAction())
                            } else {
                                filterActionEventSubject.accept(FilterAction.RefreshFilterAction())
                            }
                        }
                        else -> {}
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Each call adds a new subscriber to the relay; the caller owns and must dispose the returned
     * Disposable.
     */
    @SuppressLint("CheckResult")
    override fun observe(filterEventConsumer: Consumer<FilterAction>): Disposable {
        return filterActionEventSubject.subscribe(filterEventConsumer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FilterListFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Empties the shared filterValues so the parent-scoped view model keeps no list from this
     * fragment once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.filterValues = emptyList()
        subscription?.dispose()
        itemClickSubscription?.dispose()
        adapter = null
        binding?.filterRecyclerView?.adapter = null
    }

    /**
     * The binding is dropped before the superclass call so nothing reaches the view after it is
     * torn down.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()
        subscription = CompositeDisposable()
        observeSearchInput()

        observeClicks(itemClickSubject)
        binding?.filterRecyclerView?.getItemClickObserver()?.let { it -> observeClicks(it) }

        itemClickSubscription = viewModel.getActionButtonClicks()
            .subscribe(
                {
                    when (it) {
                        FilterNavAction.LEFT -> clearSelection()
                        FilterNavAction.RIGHT -> applyFilter()
                        FilterNavAction.RESET -> resetFilter()
                    }
                },
                ::handleThrowable
            )
    }

    @SuppressLint("MissingSuperCall")
    override fun onStop() {
        super.onStop()
        viewModel.searchQuery.value = null
        viewModel.searchQuery.removeObservers(viewLifecycleOwner)
        subscription?.dispose()
        itemClickSubscription?.dispose()
    }

    /**
     * The adapter is built from the builder before any delegate is added; setupRecyclerView adds
     * the delegates to that same builder afterwards. A filter without values shows the empty
     * state, and no tracker is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val builder = AdapterBuilder<String, RecyclerRowItem<String>>()

        adapter = ItemListAdapter(builder)
        binding?.run {
            setSearchVisible(currentFilterArg.isSearchEnabled())
            if (currentFilterArg.values.isNullOrEmpty()) {
                // show empty state
                showEmptyState(this)
            } else {
                setupRecyclerView(this, builder)
            }
        }
        setupRecyclerScrollListener()
        setupSearchView()
    }

    /**
     * Acts only when viewModel.filterValues is non-empty, which setupRecyclerView arranges for
     * multi-select and for search-enabled single-select filters. A null or empty query restores
     * the full list. Otherwise names are matched case-insensitively as substrings: with "Open",
     * "Closed" and "Reopened", the query "open" keeps Open and Reopened. No match shows the empty
     * state without dismissing.
     */
    private fun observeSearchInput() {
        lifecycleScope.launch {
            viewModel.searchQuery.observe(
                viewLifecycleOwner,
                Observer<String?> { query ->
                    if (viewModel.filterValues.isNotEmpty()) {
                        if (query.isNullOrEmpty()) {
                            showFilterList()
                            submitItems(viewModel.filterValues)
                        } else {
                            val result = viewModel.filterValues.filter { it.name.contains(query, ignoreCase = true) }
                            binding?.run {
                                if (result.isEmpty()) {
                                    showEmptyState(this, com.caltavik.core.ui.R.drawable.ic_empty_results_with_filter, getString(R.string.no_search_result_filter), false)
                                } else {
                                    showFilterList()
                                }
                            }
                            submitItems(result.toArrayList())
                        }
                    }
                }
            )
        }
    }

    private fun submitItems(list: List<FilterValue>) {
        adapter?.updateItems(list)
    }

    /**
     * NextFilterDelegate is always added. SINGLE_SELECT posts a dismiss, adds a delegate fed by
     * itemClickSubject, and syncs the view model's selection. MULTI_SELECT adds two row delegates
     * and sets the button titles.
     */
    private fun setupRecyclerView(viewBinding: FilterListFragmentBinding, builder: AdapterBuilder<String, RecyclerRowItem<String>>) {
        showFilterList()
        viewBinding.filterRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.filterRecyclerView.adapter = adapter
        viewBinding.filterRecyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        updateDescriptions()

        builder.add(NextFilterDelegate())
        when (currentFilterArg.type) {
            FilterViewType.SINGLE_SELECT -> {
                viewModel.postDismissAction()
                builder.add(
                    FilterSingleSelectAdapter(
                        itemClickSubject
                    )
                )
                viewModel.updateSelection(currentFilterArg, selectedFilterListArg)
                selectionTracker = SingleSelectTracker(adapter!!)
                if (currentFilterArg.isSearchEnabled()) {
                    val selectedValues = currentFilterArg.copy().values
                    // Wrapping in a new ArrayList gives the view model its own list object for
                    // search filtering.
                    viewModel.filterValues = ArrayList(selectedValues)
                }
            }

            FilterViewType.MULTI_SELECT -> {
                builder.add(MultiSelectFilterDelegate())
                builder.add(MultiSelectDisabledDelegate())
                updateActionButtons()

                selectionTracker = MultiSelectTracker(adapter!!)
                val selectedValues = currentFilterArg.copy().values
                viewModel.filterValues = ArrayList(selectedValues)
            }
            else -> {}
        }

        // The tracker is registered and initialized before preselecting. Single select selects the
        // first selected value by index: values [A, B, C] with selected {C} gives select(2, C).
        // Multi-select selects all of them.
        selectionTracker?.let {
            builder.setSelectionManager(it)
            it.initialize()
            if (currentFilterArg.selectedValues.size > 0) {
                if (currentFilterArg.type == FilterViewType.SINGLE_SELECT) {
                    it.select(
                        currentFilterArg.values.indexOf(currentFilterArg.selectedValues.first()),
                        currentFilterArg.selectedValues.first()
                    )
                } else {
                    it.selectItems(currentFilterArg.selectedValues.toList())
                }
            }
        }
        // Items are submitted last, after the tracker already holds the preselection.
        submitItems(currentFilterArg.values)
    }

    /**
     * Show-only mode labels the buttons clear_all and apply; otherwise clear_label and select.
     */
    private fun updateActionButtons() {
        if (showOnlyFilterArg) {
            viewModel.setTitles(getString(com.caltavik.core.ui.R.string.clear_all), getString(com.caltavik.core.ui.R.string.apply))
        } else {
            viewModel.setTitles(getString(R.string.clear_label), getString(com.caltavik.core.ui.R.string.select))
        }
    }

    /**
     * The default isDismiss posts a dismiss, used when the filter has no values. A search without
     * results passes false, which only disables the action. The text is chosen in order: fixed
     * messages for the sessions and competency filter names, then the stripped-name message when
     * no text is given, else the given text. The image is hidden when none is passed.
     */
    private fun showEmptyState(binding: FilterListFragmentBinding, emptyImage: Int? = null, emptyTextMessage: String? = null, isDismiss: Boolean = true) {
        binding.filterRecyclerView.setVisibleOrGone(false)

        if (isDismiss) {
            viewModel.postDismissAction()
        } else {
            viewModel.setActionEnabled(false)
        }
        binding.emptyContainerView.setVisibleOrGone(true)

        val emptyText = binding.emptyContainerView.findViewById<AppCompatTextView>(com.caltavik.domain.ui.R.id.baseEmptyViewText)
        emptyText.text =
            when {
                currentFilterArg.name == getString(R.string.filter_by_sessions) -> {
                    getString(R.string.filter_empty_coaching_message)
                }
                currentFilterArg.name == getString(R.string.filter_by_competency_assessment) -> {
                    getString(R.string.filter_empty_competency_message)
                }
                emptyTextMessage.isNullOrEmpty() -> {
                    String.format(
                        getString(R.string.no_tag_search_result_filter),
                        currentFilterArg.name.replace(getString(com.caltavik.core.ui.R.string.filter_by), "").replace(getString(R.string.filter_label), "").trim().toString()
                    )
                }
                else -> {
                    emptyTextMessage
                }
            }
        emptyText.setVisibleOrGone(true)
        val emptyView = binding.emptyContainerView.findViewById<AppCompatImageView>(com.caltavik.domain.ui.R.id.baseEmptyViewImage)
        if (emptyImage == null) {
            emptyView.setVisibleOrGone(false)
        } else {
            emptyView.setVisibleOrGone(true)
            emptyView.setImageResource(emptyImage)
        }
    }

    /**
     * Recomputes enabled states before showing the list and hiding the empty view.
     */
    private fun showFilterList() {
        viewModel.updateEnabledState(currentFilterArg, selectedFilterListArg)
        binding?.run {
            filterRecyclerView.setVisibleOrGone(true)

            emptyContainerView.setVisibleOrGone(false)
        }
    }

    private fun saveFilterArgument(filter: Filter) {
        arguments?.putAnyValue("com.caltavik:ARGS:FilterBottomSheetFragment:FILTER", filter)
    }

    /**
     * Replaces selectedValues with defaultSelectedValues: defaults [X] with selected {X, Y} gives
     * {X}. The result is stored as the filter argument.
     */
    private fun createFilterSnapshot(): Filter {
        val filterSnapshot = ArrayList(currentFilterArg.defaultSelectedValues)
        val filter = currentFilterArg.copy(selectedValues = filterSnapshot.toMutableSet())
        saveFilterArgument(filter)
        return filter
    }

    /**
     * Each value's isSelected follows currentFilterArg.selectedValues. Its description comes from
     * the entry in selectedFilterListArg whose name equals the value's name, passed through
     * formatFilterSelection. When extra is above zero, desc and extra go into filter_description;
     * otherwise desc is used alone. An empty selected list gives "" for every value.
     */
    private fun updateDescriptions() {
        currentFilterArg.values.forEach {
            it.isSelected = currentFilterArg.selectedValues.contains(it)
        }
        currentFilterArg.values.forEach { filterValue ->
            val description =
                if (selectedFilterListArg.isNullOrEmpty()) {
                    ""
                } else {
                    formatFilterSelection(selectedFilterListArg.firstOrNull { filter -> filter.name == filterValue.name }) { desc, extra ->
                        if (extra > 0) {
                            getString(R.string.filter_description, desc, extra)
                        } else {
                            desc
                        }
                    }
                }
            filterValue.isSelected = currentFilterArg.selectedValues.contains(filterValue)
            filterValue.description = description
        }
    }

    /**
     * Overwrites the whole saved list with the given one.
     */
    private fun saveSelectedArgument(selectedFilters: List<Filter>) {
        arguments?.putAnyValue("com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER", selectedFilters)
    }

    /**
     * Finds the selected entry named like the current filter and resets its selection to its
     * defaults, or to an empty set when there are none. The saved list then holds only that one
     * filter. Without a match the arguments stay unchanged.
     */
    private fun syncSelectedFilter() {
        selectedFilterListArg.find { filter ->
            filter.name == currentFilterArg.name
        }?.let { selectedFilter ->
            val filter =
                if (selectedFilter.defaultSelectedValues.isNotEmpty()) {
                    selectedFilter.copy(selectedValues = ArrayList(selectedFilter.defaultSelectedValues).toMutableSet())
                } else {
                    selectedFilter.copy(selectedValues = mutableSetOf())
                }
            saveSelectedArgument(listOf(filter))
        }
    }
}
