/*
 * Client-side mirror of the schema enum TimeUnit, from SECOND up to YEAR, plus UNKNOWN__ as the
 * fallback for unrecognised strings.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class TimeUnit(val rawValue: String) {
    SECOND("SECOND"),
    MINUTE("MINUTE"),
    HOUR("HOUR"),
    DAY("DAY"),
    WEEK("WEEK"),
    MONTH("MONTH"),
    YEAR("YEAR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("TimeUnit", listOf(
                "SECOND", 
                "MINUTE", 
                "HOUR", 
                "DAY", 
                "WEEK", 
                "MONTH", 
                "YEAR"))

        fun knownValues(): Array<TimeUnit> = arrayOf(
            SECOND,
            MINUTE,
            HOUR,
            DAY,
            WEEK,
            MONTH,
            YEAR)

        /**
         * Searches every constant, UNKNOWN__ included, by exact case-sensitive match, so "MINUTE"
         * gives MINUTE while "minute" or a new server value gives UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: String): TimeUnit = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
