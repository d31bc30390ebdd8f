package app.coaching.filter

import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

/**
 * Presets whose filter does not come from a date range override getCoachingFilter.
 */
interface CoachingFilterSource {

    // By default the filter is built from the date range held in the filter value.
    fun getCoachingFilter(
        filterValue: FilterValue
    ): CoachingSession.Filter? = toCoachingFilter(this, filterValue)
}
