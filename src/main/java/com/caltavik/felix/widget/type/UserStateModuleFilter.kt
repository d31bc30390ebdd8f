/*
 * Maps the four schema values of UserStateModuleFilter to Kotlin constants, plus UNKNOWN__ as a
 * fallback for unrecognised raw strings.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.EnumType

enum class UserStateModuleFilter(val rawValue: String) {
    ACTIVE("ACTIVE"),
    ADDED("ADDED"),
    CHALLENGE_ADDED("CHALLENGE_ADDED"),
    COMPLETED("COMPLETED"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * The schema value list must stay in step with knownValues when a filter is added or
         * removed.
         */
        val type: EnumType = EnumType("UserStateModuleFilter", listOf("ACTIVE", "ADDED", "CHALLENGE_ADDED", "COMPLETED"))

        fun knownValues(): Array<UserStateModuleFilter> {
            return arrayOf(ACTIVE, ADDED, CHALLENGE_ADDED, COMPLETED)
        }

        /**
         * This scans every constant by exact, case-sensitive raw value, so "active" or an
         * unexpected server value returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): UserStateModuleFilter {
            return values().find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
