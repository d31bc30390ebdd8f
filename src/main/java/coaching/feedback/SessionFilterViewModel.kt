/*
 * Builds the filter list for a coaching sessions screen and stores it in the saved state under the
 * "FILTERS" key. applyFilters puts a single-select sort filter first and a learners filter second.
 * Only ACTIVE sessions then get the schedule date, coaching and competency switches and filters.
 * Any other session type gets only the coaching sessions filter after the learners one.
 */
package coaching.feedback

import androidx.lifecycle.SavedStateHandle
import app.coaching.filter.CoachingSessionFilters
import app.coaching.filter.FilterOption
import app.util2.ResourceProvider
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import filter.FilterViewType

class SessionFilterViewModel(
    handle: SavedStateHandle,
    resourceHelper: ResourceProvider,
    private val sessionType: CoachingSession.SessionType
) : CoachingSessionFilters(handle, resourceHelper) {
    private fun createFilter(): Filter {
        return Filter(
            filterType = FilterOption.FILTER_SORT_BY.value,
            title = resourceHelper.getString(R.string.filter_sort_sessions_by),
            type = FilterViewType.SINGLE_SELECT,
            values = sessionNameSortOrders().apply {
                addAll(learnerNameSortOrders())
                if (sessionType == CoachingSession.SessionType.ACTIVE)
                    addAll(nextSessionSortOrders())
                addAll(lastSessionSortOrders())
            },
            subFilters = sessionNameSortFilters()
        )
    }

    override fun applyFilters(filterInfo: FilterValueGroup) {
        val filters: ArrayList<Filter> = arrayListOf(createFilter())
        filters.add(learnersFilter(filterInfo.usersFilterValues))
        if (sessionType == CoachingSession.SessionType.ACTIVE) {
            filters.add(scheduleDateFilter())
            filters.add(onlyCoachingSessionsSwitch())
            filters.add(coachingSessionsFilter(filterInfo.coachingFilterValues))
            filters.add(onlyCompetencyAssessmentSwitch())
            filters.add(competencyAssessmentFilter(filterInfo.competencyFilterValues))
        } else {
            filters.add(coachingSessionsFilter(filterInfo.coachingFilterValues))
        }
        handle["FILTERS"] = filters
    }
}
