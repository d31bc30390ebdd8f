/*
 * Lists the four module states usable as a filter, a subset of UserStateOnModule, plus the
 * UNKNOWN__ fallback.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


/**
 * Constant order differs from UserStateOnModule: COMPLETED is ordinal 3 here but 2 there, so only
 * rawValue lines the two up.
 */
enum class UserStateModuleFilter(val rawValue: String) {
    ACTIVE("ACTIVE"),
    ADDED("ADDED"),
    CHALLENGE_ADDED("CHALLENGE_ADDED"),
    COMPLETED("COMPLETED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("UserStateModuleFilter", listOf(
                "ACTIVE", 
                "ADDED", 
                "CHALLENGE_ADDED", 
                "COMPLETED"))

        fun knownValues(): Array<UserStateModuleFilter> = arrayOf(
            ACTIVE,
            ADDED,
            CHALLENGE_ADDED,
            COMPLETED)

        fun safeValueOf(rawValue: String): UserStateModuleFilter = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
