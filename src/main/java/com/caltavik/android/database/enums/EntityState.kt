/*
 * Lifecycle states of an entity; the checks below treat the prefixed and plain spellings of
 * DEACTIVATED and COMPLETED as equivalent.
 */
package com.caltavik.android.database.enums

enum class EntityState {
    EntityState_ACTIVE,
    EntityState_DEACTIVATED,
    EntityState_COMPLETED,
    ADDED,
    REGISTERED,
    ACTIVE,
    DEACTIVATED,
    COMPLETED,
    INVITED,
    TIMEDOUT,
    SUBMITTED,
    SUBMITTED_ON_TIMEOUT,
    CHALLENGE_ADDED,
    UNKNOWN;

    /**
     * Narrower than isCompleted: only plain COMPLETED counts, not EntityState_COMPLETED or
     * TIMEDOUT.
     */
    fun isClosed(): Boolean {
        return this == COMPLETED
    }

    fun isCompleted(): Boolean {
        return (this ==EntityState_COMPLETED ||
                this == COMPLETED ||
                this == TIMEDOUT)
    }

    fun isDeactivated(): Boolean {
        return (this == DEACTIVATED || this == EntityState_DEACTIVATED)
    }

    fun isCompletedWithSubmission(): Boolean {
        return (this == EntityState_COMPLETED ||
                this == COMPLETED ||
                this == TIMEDOUT || this == SUBMITTED_ON_TIMEOUT || this == SUBMITTED)
    }

    companion object {
        /**
         * Throws NoSuchElementException when no name matches, unlike the NONE fallbacks in the
         * other state enums.
         */
        fun from(valueString: String): EntityState {
            return values().first { it.name == valueString }
        }
    }
}
