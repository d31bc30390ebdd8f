/*
 * Lists user states and parses a state name, returning UNKNOWN for any unmatched string.
 */
package com.caltavik.felix.beans.error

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
         * Matching is exact and case-sensitive, so "active" yields UNKNOWN.
         */
        fun from(findValue: String): UserState = values().find { it.name == findValue } ?: UNKNOWN
    }
}
