package com.caltavik.android.database.enums

enum class EntityStatus {
    NOT_STARTED,
    IN_PROGRESS,
    SUBMITTED,
    SUBMITTED_ON_TIMEOUT,
    TIMEDOUT,
    COMPLETED,
    UNKNOWN;

    fun isCompleted(): Boolean = this == COMPLETED

    /** Finished with the answers handed in: completed, submitted, or submitted when the time ran out. */
    fun isCompletedWithSubmission(): Boolean =
        this == COMPLETED || this == SUBMITTED || this == SUBMITTED_ON_TIMEOUT
}
