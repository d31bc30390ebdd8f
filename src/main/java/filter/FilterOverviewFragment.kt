/*
 * Shows the values of one filter as a list inside a filter bottom sheet and reports what the user
 * does through actionSubject, which observers reach through observe. The filter and the list of
 * selected filters come from arguments. Row clicks and switch toggles edit
 * currentFilter.selectedValues and then emit SelectValueAction or UpdateFilterAction. The parent's
 * view model relays the sheet's two action buttons: left clears all filters and right emits
 * ApplyAction. Subscriptions last from onStart to onStop, while the adapter and binding are made
 * in onViewCreated and dropped with the view.
 */
package filter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.databinding2.FilterListFragmentBinding
import app.util.handleThrowable
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterBottomSheetFragmentViewModel
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.widgets.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import relay.NavigationRelay
import ui.fragments.TrackedFragment
import fragment.argumentProperty

class FilterOverviewFragment : TrackedFragment(), FilterItemObserver {

    private var binding: FilterListFragmentBinding? = null
    /**
     * Scoped to the parent fragment, so this list shares the sheet's view model and its stream of
     * action-button clicks.
     */
    private val viewModel: FilterBottomSheetFragmentViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val actionSubject = NavigationRelay.create<FilterAction>()
    private var disposables: CompositeDisposable? = null
    private var filterAdapter: ItemListAdapter<String, RecyclerRowItem<String>>? = null
    private var stateDisposable: Disposable? = null

    private val currentFilter: Filter by argumentProperty("com.caltavik:ARGS:FilterBottomSheetFragment:FILTER")
    private var selectedFilterList: List<Filter> by argumentProperty("com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER")

    /**
     * One delegate both draws the switch rows and emits their toggles, so it is added to the
     * adapter and also observed.
     */
    private val selectionListener = SwitchFilterDelegate()

    private fun emitApplyEvent() {
        actionSubject.accept(FilterAction.ApplyAction())
    }

    /**
     * Order matters here: the selection is emptied and selectedFilterList is reset to its defaults
     * before each row's state is recomputed and the list is redrawn.
     */
    private fun clearAllFilters() {
        actionSubject.accept(FilterAction.ClearAllAction())
        currentFilter.selectedValues.clear()
        resetFilterStates()
        updateSelectionStates()
        refreshList()
    }

    private fun observeItemToggles() {
        // The toggle's flag is passed on inverted, so applyValueSelection receives true when the
        // emitted flag was false.
        val disposable = selectionListener.toggles
            .subscribe(
                { (isChecked, updatedFilter) ->
                    applyValueSelection(updatedFilter as FilterValue, !isChecked)
                },
                ::handleThrowable
            )
        // disposables is created in onStart, so this must run after it; if it ran earlier, the !!
        // would throw.
        disposable.addTo(disposables!!)
    }

    private fun refreshList() {
        viewModel.updateEnabledState(currentFilter, selectedFilterList)
        filterAdapter?.updateItems(currentFilter.values)
        // notifyDataSetChanged is posted to the recycler view's queue rather than called at once,
        // so it runs after updateItems has replaced the items.
        binding?.filterRecyclerView?.post {
            filterAdapter?.notifyDataSetChanged()
        }
    }

    private fun applyValueSelection(value: FilterValue, isChecked: Boolean) {
        // Values linked to the toggled switch follow its state
        val updatedList = currentFilter.values
            .map { filterValue ->
                when (value.linkedFiltersIds.contains(filterValue.id)) {
                    // Each value linked to the toggled one is replaced by a copy whose editability
                    // follows the flag. When the flag is false, that copy's description is also
                    // emptied.
                    true -> filterValue.copy(isEditable = isChecked).apply {
                        if (isChecked.not()) description = ""
                    }
                    false -> filterValue
                }
            }
        replaceValues(updatedList)
        refreshList()
        // Switch values survive only when the flag is false, and in that case the toggled value is
        // added as well. For example, when the flag is true the selection ends up empty.
        val retainedSwitchValues = currentFilter.selectedValues
            .filter { it.isSwitch && !isChecked }
        currentFilter.selectedValues.run {
            clear()
            addAll(retainedSwitchValues)
            if (!isChecked) {
                add(value)
            }
        }
        // Observers receive the whole filter after both its values and its selection have changed.
        actionSubject.accept(FilterAction.UpdateFilterAction(currentFilter))
    }

    private fun setActionLabels() {
        viewModel.setTitles(
            leftTitle = getString(com.caltavik.core.ui.R.string.clear_all),
            rightTitle = getString(com.caltavik.core.ui.R.string.apply)
        )
    }

    private fun showEmptyMessage(item: FilterValue) {
        // Chooses the message by the value's name: two names must match exactly, tags and
        // attributes match by containment, and any other name gives a message that names the
        // current filter.
        val message = when {
            item.name == getString(R.string.filter_by_sessions) -> getString(R.string.filter_empty_coaching_message)
            item.name == getString(R.string.filter_by_competency_assessment) -> getString(R.string.filter_empty_competency_message)
            item.name.contains(getString(com.caltavik.core.ui.R.string.tags)) ->
                String.format(getString(R.string.no_search_list_available_filter), getString(com.caltavik.core.ui.R.string.tags))
            item.name.contains(getString(com.caltavik.core.ui.R.string.title_attributes)) ->
                String.format(getString(R.string.no_search_list_available_filter), getString(com.caltavik.core.ui.R.string.title_attributes))
            else -> String.format(getString(R.string.no_tag_search_result_filter), currentFilter.name)
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun replaceValues(values: List<FilterValue>) {
        currentFilter.values.clear()
        currentFilter.values.addAll(values.toList())
    }

    private fun updateSelectionStates() {
            // For each value, works out its description and selected state. These come from
            // selectedFilterList when that list is non-empty, and from currentFilter's own
            // selection otherwise.
            currentFilter.values.forEach { value ->
                // Only filters that differ from their default selection contribute a description
                val selectedFilter: Filter? = selectedFilterList
                    .filter { !(it.defaultSelectedValues.isNotEmpty() && it.selectedValues.containsAll(it.defaultSelectedValues)) }
                    .firstOrNull { it.name == value.name }
                // The description comes from the first selected filter with this value's name,
                // skipping filters whose selection still holds all their defaults. When no filter
                // qualifies, formatFilterSelection receives null.
                val description = if (!selectedFilterList.isNullOrEmpty())
                    formatFilterSelection(selectedFilter) { str, size ->
                        if (size > 0) getString(R.string.filter_description, str, size)
                        else str
                    } else ""
                var selected = false
                if (!selectedFilterList.isNullOrEmpty()) {
                    val selectedValue = selectedFilterList
                        .firstOrNull { it.id == value.id }
                        ?.selectedValues?.firstOrNull { it.id == value.id }
                    // A selected value makes every value it links to non-editable.
                    if (selectedValue != null && selectedValue.isSelected) {
                        currentFilter.values
                            .filter { selectedValue.linkedFiltersIds.contains(it.id) }
                            .map { it.isEditable = !selectedValue.isSelected }
                    }
                    selected = selectedValue?.isSelected == true
                } else {
                    // With no selected filters, every value becomes editable again, unless this
                    // filter's type is NEXT.
                    if (currentFilter.type != FilterViewType.NEXT) {
                        currentFilter.values.map { it.isEditable = true }
                    }
                    selected = value in currentFilter.selectedValues
                }
                with(value) {
                    this.isSelected = selected
                    this.description = description
                }
            }

    }

    private fun resetFilterStates() {
        // Each filter goes back to a mutable copy of its default values, or to an empty selection
        // when it has no defaults.
        selectedFilterList = selectedFilterList.map {
            if (it.defaultSelectedValues.isNotEmpty())
                it.copy(selectedValues = ArrayList(it.defaultSelectedValues).toMutableSet())
            else it.copy(selectedValues = mutableSetOf())
        }
    }

    /**
     * Each call adds another subscriber, and disposing of the returned Disposable is left to the
     * caller.
     */
    @SuppressLint("CheckResult")
    override fun observe(filterEventConsumer: Consumer<FilterAction>): Disposable = actionSubject.subscribe(filterEventConsumer)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FilterListFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        filterAdapter = null
        binding?.filterRecyclerView?.adapter = null
    }

    override fun onDestroyView() {
        binding?.filterRecyclerView?.adapter = null
        // The binding is released together with the view, so the fragment holds no view references
        // while it has no view.
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()
        disposables = CompositeDisposable()
        // A click on a non-editable row shows a message and stops there. The second filter then
        // passes only editable rows that are not switches, because switch rows report through
        // their toggles instead.
        binding?.filterRecyclerView?.itemClickObserver?.filter {
            val clickedItem = filterAdapter?.getItemAt(it.position) as FilterValue?
            if (clickedItem != null && !clickedItem.isEditable)
                showEmptyMessage(clickedItem)
            clickedItem != null && clickedItem.isEditable
                }?.filter {
                    val clickedItem = filterAdapter?.getItemAt(it.position) as FilterValue?
                    clickedItem != null && clickedItem.isEditable && !clickedItem.isSwitch
                }
            ?.subscribe {
                val clickedItem = filterAdapter?.getItemAt(it.position) as FilterValue?
                val isFullySelected = viewModel.isFilterFullySelected(currentFilter)
                // Unless the filter is fully selected, only switch values are kept, so a click
                // replaces the earlier plain selection.
                currentFilter.selectedValues.filter { isFullySelected || it.isSwitch }.run {
                    currentFilter.selectedValues.clear()
                    currentFilter.selectedValues.addAll(this)
                }
                clickedItem?.let { value ->
                    currentFilter.selectedValues.add(value)
                    actionSubject.accept(FilterAction.SelectValueAction(value))
                }
            }?.addTo(disposables!!)

        observeItemToggles()

        // The left button clears all filters and the right one applies them; any other action does
        // nothing.
        stateDisposable =
            viewModel.getActionButtonClicks()
                .subscribe({
                    when (it) {
                        FilterNavAction.LEFT -> {
                            clearAllFilters()
                        }
                        FilterNavAction.RIGHT -> {
                            emitApplyEvent()
                        }
                        else -> {

                        }
                    }
                }, ::handleThrowable)
    }

    @SuppressLint("MissingSuperCall")
    override fun onStop() {
        super.onStop()
        // Both subscriptions end in onStop. onStart creates a fresh CompositeDisposable each time,
        // because a disposed one disposes of anything added to it later.
        disposables?.dispose()
        stateDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            val adapterBuilder = AdapterBuilder<String, RecyclerRowItem<String>>()
            filterAdapter = ItemListAdapter(adapterBuilder)
            setActionLabels()
            // The delegates are added to the builder after the adapter has been made from it.
            // updateSelectionStates then sets each value's state before the list is first drawn.
            adapterBuilder.add(NextFilterDelegate())
            adapterBuilder.add(selectionListener)
            updateSelectionStates()
            filterRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            filterRecyclerView.adapter = filterAdapter
            filterRecyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            refreshList()
        }
    }
}
