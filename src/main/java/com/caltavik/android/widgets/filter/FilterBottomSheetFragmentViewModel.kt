/*
 * Holds the state behind a filter bottom sheet and turns filter selections into Rx signals: sheet
 * actions, action-button enabled flags and throttled button clicks. Callers pass the current
 * filter and the selected filters, and the update methods push the derived flag or action onto a
 * subject that the fragment observes through the getters. Actions sit in a BehaviorSubject, so
 * restoreAction can read the last one and late subscribers still receive it; enabled flags and
 * clicks reach only current subscribers.
 */
package com.caltavik.android.widgets.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.caltavik.android.vos.RecyclerRowItem
import filter.FilterNavAction
import filter.FilterBottomAction
import filter.FilterViewType
import selection.ItemSelector
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class FilterBottomSheetFragmentViewModel : ViewModel() {

    private val actions: BehaviorSubject<FilterBottomAction> = BehaviorSubject.create()

    fun getActions(): Observable<FilterBottomAction> = actions
    private val actionButtonClickSubject: PublishSubject<FilterNavAction> = PublishSubject.create()
    private val actionEnabledSubject: PublishSubject<Boolean> = PublishSubject.create()

    fun getActionEnabled(): Observable<Boolean> = actionEnabledSubject
    /**
     * throttleFirst passes the first click and drops any others within the next 400 ms, so a
     * double tap yields one action.
     */
    fun getActionButtonClicks(): Observable<FilterNavAction> =
        actionButtonClickSubject.throttleFirst(400, TimeUnit.MILLISECONDS)

    /**
     * False when the filter has no defaults, although containsAll of an empty collection would be
     * true.
     */
    fun isFilterFullySelected(currentFilter: Filter): Boolean {
        return currentFilter.defaultSelectedValues.isNotEmpty() && currentFilter.selectedValues.containsAll(
            currentFilter.defaultSelectedValues
        )
    }

    val searchQuery: MutableLiveData<String?> = MutableLiveData("")

    var filterValues = listOf<FilterValue>()
    var expandableFilterValues = listOf<ExpandableFilterValue>()
    private fun postAction(action: FilterBottomAction) {
        actions.onNext(action)
    }

    fun setTitles(leftTitle: String, rightTitle: String) = postAction(
        FilterBottomAction(leftTitle, rightTitle)
    )

    fun postEnableAction() {
        actions.onNext(FilterBottomAction(show = true, showReset = true))
    }

    fun setActionEnabled(enabled: Boolean) {
        actionEnabledSubject.onNext(enabled)
    }

    fun updateEnabledState(currentFilter: Filter, selectedFilterList: List<Filter>) {
        val enabled = if (currentFilter.type == FilterViewType.MULTI_SELECT) {
            currentFilter.selectedValues.isNotEmpty()
        } else {
            isSelectionComplete(selectedFilterList)
        }
        setActionEnabled(enabled)
    }

    /**
     * Enabled unless the selection already covers the defaults. With no defaults it is enabled
     * once anything is selected; with defaults {a, b}, selecting {a} enables it and {a, b}
     * disables it.
     */
    fun updateEnabledStateForValues(filter: Filter, selectedValues: Set<FilterValue>) {
        val selectionComplete = filter.defaultSelectedValues.isEmpty()
                || selectedValues.containsAll(filter.defaultSelectedValues)

        val canSelectMore = filter.defaultSelectedValues.isNotEmpty() || selectedValues.isEmpty()

        val enabled = (selectionComplete && canSelectMore).not()
        setActionEnabled(enabled)
    }

    fun onActionButtonClick(filterActionClick: FilterNavAction) {
        actionButtonClickSubject.onNext(filterActionClick)
    }

    // Only the first filter of the list decides the result.
    private fun isSelectionComplete(selectedFilterList: List<Filter>): Boolean {
        // Each return leaves this function from inside find. The first filter gives false when it
        // holds all its defaults or has neither defaults nor a selection, and true otherwise; an
        // empty list gives false.
        val selected = selectedFilterList
            .find { filter ->
                if (filter.defaultSelectedValues.isNotEmpty() && filter.selectedValues.containsAll(
                        filter.defaultSelectedValues
                    )
                ) {
                    return false
                }
                if (filter.defaultSelectedValues.isEmpty() && filter.selectedValues.isEmpty()) {
                    return false
                }
                return true
            }
        return selected != null
    }

    fun postDismissAction() {
        postAction(FilterBottomAction(show = false))
    }

    /**
     * Reposts the last action's show flag, or false if nothing has been posted yet, with the
     * second argument set to false.
     */
    fun restoreAction() {
        postAction(
            FilterBottomAction(
                actions.getValue()?.show ?: false,
                false
            )
        )
    }

    fun updateSelection(currentFilter: Filter, selectedFilterList: List<Filter>) {
        val selectedFilter = selectedFilterList.find { filter -> filter.name == currentFilter.name }
        // Null when no selected filter has this name, which goes to the enable branch; a filter
        // with no defaults counts as fully selected and dismisses.
        val enableAction =
            selectedFilter?.selectedValues?.containsAll(selectedFilter.defaultSelectedValues)
        if (enableAction == true) {
            postDismissAction()
        } else {
            postEnableAction()
        }
    }

    fun toFilterValueSet(groupAdapter: ItemSelector<String, RecyclerRowItem<String>>?): Set<FilterValue> {
        // A null adapter gives an empty set, and each selected item is cast to FilterValue, so any
        // other item type throws.
        return groupAdapter?.getSelectedItems()?.map {
            it as FilterValue
        }?.toSet() ?: hashSetOf()
    }

    // Filters with nothing selected but with default values are reset to their defaults;
    // the selected filters not among them are returned alongside.
    fun computeChangedFilters(
        filterList: List<Filter>, selectedFilterList: List<Filter>
    ): Pair<List<Filter>, List<Filter>> {
        // Filters are matched by id, and a filter missing from the selected list is judged by its
        // own selectedValues. For example, defaults {x} with an empty selection is copied with
        // selectedValues {x}.
        val changedFilters = filterList.filter { filter ->
            val selectedFilter = selectedFilterList.find { it.id == filter.id }
            (selectedFilter ?: filter).selectedValues.isEmpty() && filter.defaultSelectedValues.isNotEmpty()
        }.map { filter ->
            filter.copy(selectedValues = filter.defaultSelectedValues.toMutableList().toMutableSet())
        }

        // Drops the selected entries that were replaced by reset copies, so no id appears in both
        // returned lists.
        val updatedSelectedFilterList = selectedFilterList.filter { filter ->
            changedFilters.find { it.id == filter.id } == null
        }
        return Pair(changedFilters, updatedSelectedFilterList)
    }
}
