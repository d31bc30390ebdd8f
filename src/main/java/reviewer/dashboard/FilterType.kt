/*
 * Dashboard filter and switch kinds, each tagged with a distinct integer from one to seven.
 */
package reviewer.dashboard

enum class FilterType(val value: Int) {
    FILTER_SORT_BY(1),
    FILTER_LEARNERS(2),
    FILTER_MISSIONS(3),
    SWITCH_COACHING_SESSIONS(4),
    FILTER_COACHING_SESSIONS(5),
    SWITCH_COMPETENCY_ASSESSMENT(6),
    FILTER_COMPETENCY_ASSESSMENT(7)
}
