/*
 * Lists user lifecycle states and parses names leniently, with UNKNOWN as the fallback for strings
 * that match no constant.
 */
package com.caltavik.android.core.beans

enum class UserState {
    ADDED,
    REGISTERED,
    ACTIVE,
    DEACTIVATED,
    COMPLETED,
    INVITED,
    TIMEDOUT,
    SUBMITTED,
    SUBMITTED_ON_TIMEOUT,
    UNKNOWN;

    companion object {
        /**
         * Matching is exact and case-sensitive.
         */
        fun from(findValue: String): UserState {
            val stateString = values().find { it.name == findValue }
            return stateString ?: UNKNOWN
        }
    }
}
