/*
 * Maps the GraphQL TimePeriodUnitType values, SECOND through YEAR plus DAY_OF_MONTH and NONE, to
 * Kotlin constants; unmatched raw strings resolve to UNKNOWN__.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.EnumType


enum class TimePeriodUnitType(
    val rawValue: String,
) {
    SECOND("SECOND"),
    MINUTE("MINUTE"),
    HOUR("HOUR"),
    DAY("DAY"),
    WEEK("WEEK"),
    MONTH("MONTH"),
    YEAR("YEAR"),
    DAY_OF_MONTH("DAY_OF_MONTH"),
    NONE("NONE"),

    /**
     * Unknown enums are represented by this one value automatically.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * The schema list holds nine names and leaves out UNKNOWN__, which exists only on the
         * Kotlin side.
         */
        val type: EnumType =
            EnumType(
                "TimePeriodUnitType",
                listOf("SECOND", "MINUTE", "HOUR", "DAY", "WEEK", "MONTH", "YEAR", "DAY_OF_MONTH", "NONE"),
            ).let {
                return@let it
            }

        fun knownValues(): Array<TimePeriodUnitType> =
            TimePeriodUnitType.values().filter {
                return@filter it != UNKNOWN__
            }.toTypedArray()

        /**
         * Matches rawValue exactly in a linear scan, so "Day" returns UNKNOWN__ rather than DAY.
         */
        fun safeValueOf(rawValue: String): TimePeriodUnitType =
            TimePeriodUnitType.values().firstOrNull {
                return@firstOrNull it.rawValue == rawValue
            } ?: UNKNOWN__
    }
}
