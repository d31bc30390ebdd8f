/*
 * Lists every state a user's module can be in, from added and active through submission, timeout
 * and reset, with UNKNOWN__ as the fallback.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class UserStateOnModule(val rawValue: String) {
    ACTIVE("ACTIVE"),
    ADDED("ADDED"),
    COMPLETED("COMPLETED"),
    CHALLENGE_ADDED("CHALLENGE_ADDED"),
    SUBMITTED("SUBMITTED"),
    SUBMITTED_ON_TIMEOUT("SUBMITTED_ON_TIMEOUT"),
    TIMEDOUT("TIMEDOUT"),
    RESET("RESET"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Holds all eight schema values in declaration order; UNKNOWN__ is excluded, as in
         * knownValues.
         */
        val type: EnumType = EnumType("UserStateOnModule", listOf(
                "ACTIVE", 
                "ADDED", 
                "COMPLETED", 
                "CHALLENGE_ADDED", 
                "SUBMITTED", 
                "SUBMITTED_ON_TIMEOUT", 
                "TIMEDOUT", 
                "RESET"))

        fun knownValues(): Array<UserStateOnModule> = arrayOf(
            ACTIVE,
            ADDED,
            COMPLETED,
            CHALLENGE_ADDED,
            SUBMITTED,
            SUBMITTED_ON_TIMEOUT,
            TIMEDOUT,
            RESET)

        /**
         * Converting to the filter enum must go through rawValue:
         * UserStateModuleFilter.safeValueOf(SUBMITTED.rawValue) gives UNKNOWN__, since the filter
         * has only four states.
         */
        fun safeValueOf(rawValue: String): UserStateOnModule = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
