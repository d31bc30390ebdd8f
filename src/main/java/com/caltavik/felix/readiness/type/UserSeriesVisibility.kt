/*
 * Names the three visibility values a user series can carry, open, assigned or subscribed, with
 * UNKNOWN__ for anything else.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class UserSeriesVisibility(val rawValue: String) {
    OPEN("OPEN"),
    ASSIGNED("ASSIGNED"),
    SUBSCRIBED("SUBSCRIBED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("UserSeriesVisibility", listOf(
                "OPEN", 
                "ASSIGNED", 
                "SUBSCRIBED"))

        fun knownValues(): Array<UserSeriesVisibility> = arrayOf(
            OPEN,
            ASSIGNED,
            SUBSCRIBED)

        /**
         * An absent or misspelt value such as "PUBLIC" yields UNKNOWN__, never an exception.
         */
        fun safeValueOf(rawValue: String): UserSeriesVisibility = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
