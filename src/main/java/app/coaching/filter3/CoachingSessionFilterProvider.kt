/*
 * Builds the filter list for a coaching session screen and stores it in the SavedStateHandle under
 * FILTERS. The sort filter always comes first. Which filters follow depends on whether the
 * provider was created for ACTIVE sessions. applyFilters rebuilds the whole list from the given
 * FilterValueGroup.
 */
package app.coaching.filter3

import androidx.lifecycle.SavedStateHandle
import app.coaching.filter.CoachingSessionFilters
import app.coaching.filter.FilterOption
import app.util2.ResourceProvider
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import filter.FilterViewType

class CoachingSessionFilterProvider(
    handle: SavedStateHandle,
    resourceHelper: ResourceProvider,
    private val sessionType: CoachingSession.SessionType
) : CoachingSessionFilters(handle, resourceHelper) {

    /**
     * Offers both session-name and last-self-review sort orders, but presets only the session-name
     * ones.
     */
    private fun buildSortFilter(): Filter {
        val sortOptions = sessionNameSortOrders()
        sortOptions.addAll(lastSelfReviewSortOrders())

        return Filter(
            name = FilterOption.FILTER_SORT_BY.value,
            label = resourceHelper.getString(R.string.filter_sort_sessions_by),
            viewType = FilterViewType.SINGLE_SELECT,
            filterValues = sortOptions,
            presetOptions = sessionNameSortFilters()
        )
    }

    fun buildFilters(filterInfo: CoachingSessionFilters.FilterValueGroup) {
        val filters = arrayListOf(buildSortFilter())
        // ACTIVE sessions get two switch-and-filter pairs, coaching first and then competency
        // assessment. Any other type gets only the coaching sessions filter after the sort.
        if (sessionType == CoachingSession.SessionType.ACTIVE) {
            filters.add(onlyCoachingSessionsSwitch())
            filters.add(coachingSessionsFilter(filterInfo.coachingFilterValues))
            filters.add(onlyCompetencyAssessmentSwitch())
            filters.add(competencyAssessmentFilter(filterInfo.competencyFilterValues))
        } else {
            filters.add(coachingSessionsFilter(filterInfo.coachingFilterValues))
        }
        // Each call replaces the stored list rather than adding to it.
        handle["FILTERS"] = filters
    }

    override fun applyFilters(filterInfo: FilterValueGroup) = buildFilters(filterInfo)
}
