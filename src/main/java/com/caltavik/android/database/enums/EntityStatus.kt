package com.caltavik.android.database.enums

enum class EntityStatus {
    NOT_STARTED,
    IN_PROGRESS,
    SUBMITTED,
    SUBMITTED_ON_TIMEOUT,
    TIMEDOUT,
    COMPLETED,
    UNKNOWN
}
