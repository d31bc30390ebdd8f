/*
 * Status filter choices, each with a fixed analytics label, restored from a stored ordinal with
 * NONE as the fallback.
 */
package com.caltavik.android.database.enums

enum class SeriesStatusFilterType(private val id: Int) {
    NOT_STARTED(1), IN_PROGRESS(2), COMPLETED(3), NONE(-1);

    val analyticsName: String get() {
        return when(this){
            NOT_STARTED -> "Not Started"
            IN_PROGRESS -> "In Progress"
            COMPLETED -> "Completed"
            NONE -> "None"
        }
    }


    companion object {
        /**
         * Matches on ordinal, not id: of(0) is NOT_STARTED (id 1) and of(3) is NONE, and
         * out-of-range values such as -1 or 4 also give NONE.
         */
        fun of(ordinal: Int) = values().firstOrNull { it.ordinal == ordinal } ?: NONE
    }

}
