package com.caltavik.android.reviewer.coaching.allsession.base.listsession

import android.view.View
import app.util.setVisibleOrGone
import coaching.dashboard.binding.SearchListBindingBase
import com.caltavik.android.widgets.BadgeFloatingButton
import com.caltavik.android.widgets.filter.Filter

/** The list screen's views, read by their ids' names. */
val SearchListBindingBase.recyclerView get() = mRecyclerView
val SearchListBindingBase.searchView get() = mSearchView
val SearchListBindingBase.filterButton get() = mBadgeButton
val SearchListBindingBase.emptyView get() = mEmptyBinding

/** The button's badge counts the selected filters. */
fun BadgeFloatingButton.setBadgeCount(selected: List<Any?>) {
    badgeCount = selected
}

infix fun View.visibleOrGone(visible: Boolean) = setVisibleOrGone(visible)

/** The view model's filter state and search, under the names the list screen reads them by. */
val ViewAllCoachingViewModel.searchQuery get() = getSearchQuery()
val ViewAllCoachingViewModel.filters get() = getFilterList()
val ViewAllCoachingViewModel.selectedFilters get() = getFilteredUserList()
val ViewAllCoachingViewModel.filterState get() = getFilterState()
fun ViewAllCoachingViewModel.setFilters(filters: List<Filter>) = setFilteredUserList(filters)
fun ViewAllCoachingViewModel.setSelectedTab(position: Int) {
    selectedTab = position
}

/** The screen's navigation, under the getter's name the view model's dispatches call. */
fun ViewAllCoachingViewModel.getNavigationEvents() = navigationEvents
