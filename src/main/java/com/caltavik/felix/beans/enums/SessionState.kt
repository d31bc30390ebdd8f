/*
 * Session lifecycle states parsed from strings, with predicates that group them into not-started,
 * finished, redo and reset outcomes.
 */
package com.caltavik.felix.beans.enums

enum class SessionState {
    NOT_STARTED,
    UNSCHEDULED,
    LEARNER_IN_PROGRESS,
    DRAFTING,
    SUBMITTED,
    SCHEDULED,
    REVIEW_IN_PROGRESS,
    REVIEWER_REDO,
    MACHINE_REDO,
    RESET,
    DECLINED,
    COMPLETED;

    /**
     * Both redo states and RESET count as finished here, not only COMPLETED.
     */
    fun isCompleted(): Boolean {
        return this == COMPLETED
                || this == REVIEWER_REDO || this == MACHINE_REDO
                || this == RESET
    }

    /**
     * True only for COMPLETED and RESET: the finished states minus both redo states.
     */
    fun isCutoffAchieved(): Boolean {
        return isCompleted() && this != MACHINE_REDO && this != REVIEWER_REDO
    }

    fun isReAttemptGiven(): Boolean {
        return this == REVIEWER_REDO || this == MACHINE_REDO
    }
    fun isReset(): Boolean{
        return this == RESET
    }

    /**
     * UNSCHEDULED counts as not started, alongside NOT_STARTED.
     */
    fun notStarted(): Boolean {
        return this == NOT_STARTED || this == UNSCHEDULED
    }


    companion object {
        fun fromState(state: String): SessionState {
            // An unmatched name yields UNSCHEDULED, which notStarted treats as not started.
            return SessionState.entries.firstOrNull { state == it.name } ?: UNSCHEDULED
        }
    }
}
