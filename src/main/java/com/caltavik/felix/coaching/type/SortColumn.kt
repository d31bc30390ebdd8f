/*
 * Maps the GraphQL SortColumn enum values to Kotlin constants and keeps the schema metadata in the
 * companion object. Raw strings are matched exactly, and anything unrecognized becomes UNKNOWN__.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.EnumType


enum class SortColumn(
    val rawValue: String,
) {
    ENTITY_NAME("ENTITY_NAME"),
    LEARNER_NAME("LEARNER_NAME"),
    REVIEWER_NAME("REVIEWER_NAME"),
    LATEST_SCORE("LATEST_SCORE"),
    LAST_COMPLETED_ON("LAST_COMPLETED_ON"),
    SCHEDULED_ON("SCHEDULED_ON"),
    LAST_SESSION_UPDATE("LAST_SESSION_UPDATE"),
    REVIEWER_ASSIGNED_ON("REVIEWER_ASSIGNED_ON"),
    OVERDUE_COUNT("OVERDUE_COUNT"),

    /**
     * Unknown enums are represented by this one value automatically.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * The name list leaves out UNKNOWN__, so it holds only the nine schema values.
         */
        val type: EnumType =
            EnumType(
                "SortColumn",
                listOf("ENTITY_NAME", "LEARNER_NAME", "REVIEWER_NAME", "LATEST_SCORE", "LAST_COMPLETED_ON", "SCHEDULED_ON", "LAST_SESSION_UPDATE", "REVIEWER_ASSIGNED_ON", "OVERDUE_COUNT"),
            ).let {
                return@let it
            }

        /**
         * Returns a new array holding every constant except UNKNOWN__.
         */
        fun knownValues(): Array<SortColumn> =
            SortColumn.values().filter {
                return@filter it != UNKNOWN__
            }.toTypedArray()

        /**
         * Scans values() in order and compares rawValue case-sensitively, so "entity_name" yields
         * UNKNOWN__, not ENTITY_NAME.
         */
        fun safeValueOf(rawValue: String): SortColumn =
            SortColumn.values().firstOrNull {
                return@firstOrNull it.rawValue == rawValue
            } ?: UNKNOWN__
    }
}
