/*
 * Builds a date-range coaching filter from the text held in a FilterValue, returning null whenever
 * DateRange.parse yields nothing.
 */
package app.coaching.filter

import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import filter.DateRange

fun toCoachingFilter(
    source: CoachingFilterSource,
    filterValue: FilterValue
): CoachingSession.Filter? {
    val dateRange = DateRange.parse(filterValue.value) ?: return null
    return CoachingSession.Filter.DateRange(
        dateRange.startMillis,
        dateRange.endMillis
    )
}
