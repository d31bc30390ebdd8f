/*
 * Lists the date-range presets as coaching filter sources; each preset uses the default date-range
 * filter except UNSCHEDULE_SESSIONS, which yields the Unscheduled filter whatever the value.
 */
package app.coaching.filter

import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

enum class DateRangePreset : CoachingFilterSource {
    ALL,
    UNSCHEDULE_SESSIONS {
        override fun getCoachingFilter(filterValue: FilterValue): CoachingSession.Filter {
            return CoachingSession.Filter.Unscheduled
        }
    },
    TODAYS_SESSION,
    NEXT_7_DAYS,
    NEXT_30_DAYS,
    LAST_7_DAYS,
    LAST_30_DAYS,
    CUSTOM_RANGE;
}
