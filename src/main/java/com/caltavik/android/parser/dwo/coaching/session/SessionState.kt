/*
 * Enumerates session states and groups them through Boolean checks, with two ways to look a state
 * up by its name.
 */
package com.caltavik.android.parser.dwo.coaching.session

enum class SessionState {
    NOT_STARTED, UNSCHEDULED, LEARNER_IN_PROGRESS, DRAFTING, SUBMITTED, SCHEDULED, REVIEW_IN_PROGRESS, REVIEWER_REDO, MACHINE_REDO,
    RESET, DECLINED, COMPLETED, NONE;

    val isReset: Boolean
        get() = this == RESET

    /**
     * COMPLETED and RESET pass, while the two redo states fail even though isCompleted counts
     * them.
     */
    val isCutoffAchieved: Boolean
        get() = isCompleted && this != MACHINE_REDO && this != REVIEWER_REDO

    val isReAttemptGiven: Boolean
        get() = this == REVIEWER_REDO || this == MACHINE_REDO

    val isCompleted: Boolean
        get() = this == COMPLETED || this == REVIEWER_REDO || this == MACHINE_REDO || this == RESET

    fun notStarted(): Boolean {
        return this == NOT_STARTED || this == UNSCHEDULED
    }

    companion object {
        fun from(valueString: String): SessionState {
            return values().first { it.name == valueString }
        }

        /**
         * Both lookups need the exact constant name: valueOf throws IllegalArgumentException on an
         * unknown name, while from throws NoSuchElementException.
         */
        fun fromState(state: String): SessionState {
            return valueOf(state)
        }
    }
}
