/*
 * Reviewer-side states parsed from strings with UNKNOWN as the fallback, plus checks that group
 * states into redo and reviewed outcomes.
 */
package com.caltavik.felix.beans.enums

enum class ReviewerState {
    UNSCHEDULED,
    SCHEDULED,
    ASSIGNED,
    REVIEW_IN_PROGRESS,
    COMPLETED,
    SUBMITTED,
    REATTEMPT,
    DECLINED,
    REVIEWER_REDO,
    MACHINE_REDO,
    UNKNOWN;

    companion object{
        fun fromState(state:String):ReviewerState = entries.firstOrNull { state == it.name } ?: UNKNOWN
    }

    fun isRedo():Boolean{ return this == MACHINE_REDO || this == REVIEWER_REDO}

    /**
     * Both redo states also count as reviewed, along with COMPLETED, REATTEMPT and DECLINED;
     * SUBMITTED does not.
     */
    fun isReviewed():Boolean{
        return this == COMPLETED || this == REATTEMPT
                || this == REVIEWER_REDO || this == MACHINE_REDO
                || this == DECLINED
    }
}
