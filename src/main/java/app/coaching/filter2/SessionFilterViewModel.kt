/*
 * Builds the filter widgets for a list of coaching sessions and stores them in the saved-state
 * handle it inherits from CoachingSessionFilters. The session type fixed at construction decides
 * what appears. Active sessions also get next-session sorting, a schedule-date filter, two
 * switches and a competency filter. Other types get only the sort, reviewer and coaching-session
 * filters. applyFilters, overridden from the base class, just republishes.
 */
package app.coaching.filter2

import androidx.lifecycle.SavedStateHandle
import app.coaching.filter.CoachingSessionFilters
import app.coaching.filter.FilterOption
import app.util2.ResourceProvider
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.SessionType
import filter.FilterViewType

class SessionFilterViewModel(
  handle: SavedStateHandle,
  resourceHelper: ResourceProvider,
  private val sessionType: SessionType
) : CoachingSessionFilters(handle, resourceHelper) {

  private fun createSortFilter(): Filter {
    val options = sessionNameSortOrders()
    options.addAll(reviewerNameSortOrders())
    // Sorting by next session is offered only for active sessions. Options are added in the order
    // session name, reviewer, next session, last session.
    if (sessionType == SessionType.ACTIVE) {
      options.addAll(nextSessionSortOrders())
    }
    options.addAll(lastSessionSortOrders())
    return Filter(
      FilterOption.FILTER_SORT_BY.value,
      resourceHelper.getString(R.string.filter_sort_sessions_by),
      FilterViewType.SINGLE_SELECT,
      options,
      selectedValues = sessionNameSortFilters()
    )
  }

  fun publishFilters(filterInfo: CoachingSessionFilters.FilterValueGroup) {
    val filters = arrayListOf(createSortFilter())
    filters.add(reviewersFilter(filterInfo.usersFilterValues))

    if (sessionType == SessionType.ACTIVE) {
      filters.add(scheduleDateFilter())
      filters.add(onlyCoachingSessionsSwitch())
      filters.add(coachingSessionsFilter(filterInfo.coachingFilterValues))
      filters.add(onlyCompetencyAssessmentSwitch())
      filters.add(competencyAssessmentFilter(filterInfo.competencyFilterValues))
    } else {
      filters.add(coachingSessionsFilter(filterInfo.coachingFilterValues))
    }
    // The list is replaced wholesale under the FILTERS key, so anything reading that key from the
    // handle sees the rebuilt set.
    handle["FILTERS"] = filters
  }

  override fun applyFilters(filterInfo: CoachingSessionFilters.FilterValueGroup) = publishFilters(filterInfo)
}
