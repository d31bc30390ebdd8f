/*
 * Maps dashboard row kinds to integer codes that double as RecyclerView view types.
 */
package app.dashboard2

enum class DashboardDataType(val value: Int) {
    DUE_OVERDUE(1012),
    RECENTLY_ASSIGNED(1013),
    RECENTLY_VIEWED(1014),
    FEATURED_CATEGORY(1015),
    UNKNOWN(2000);

    companion object {
        /**
         * Scans the values in order; an unmatched code such as 999 gives UNKNOWN.
         */
        fun fromValue(value: Int) : DashboardDataType = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
