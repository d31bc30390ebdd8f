/*
 * Maps integer filter codes to options and options to string keys.
 */
package app.coaching.filter

enum class FilterOption(val value: Int) {
    NONE(0),
    FILTER_SORT_BY(1),
    FILTER_LEARNERS(2),
    FILTER_MISSIONS(3),
    SWITCH_COACHING_SESSIONS(4),
    FILTER_COACHING_SESSIONS(5),
    SWITCH_COMPETENCY_ASSESSMENT(6),
    FILTER_COMPETENCY_ASSESSMENT(7),
    FILTER_SORT_BY_DATE_RANGE(8),
    FILTER_REVIEWERS(9);

    companion object {
        /**
         * Any code with no matching entry, such as 42, falls back to NONE instead of null.
         */
        fun findByValue(value: Int) = values().firstOrNull { it.value == value } ?: NONE
    }
}


/**
 * FILTER_COACHING_SESSIONS and FILTER_COMPETENCY_ASSESSMENT share the key coachings, while NONE,
 * FILTER_SORT_BY and both SWITCH options get an empty string.
 */
fun FilterOption.toKey() = when (this) {
    FilterOption.FILTER_LEARNERS -> "learners"
    FilterOption.FILTER_COACHING_SESSIONS -> "coachings"
    FilterOption.FILTER_SORT_BY_DATE_RANGE -> "schedule_date"
    FilterOption.FILTER_MISSIONS -> "missions"
    FilterOption.FILTER_COMPETENCY_ASSESSMENT -> "coachings"
    FilterOption.FILTER_REVIEWERS -> "reviewers"
    else -> ""
}
