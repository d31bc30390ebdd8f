/*
 * Maps the GraphQL SortDirection values ASC and DESC to Kotlin constants, and falls back to
 * UNKNOWN__ for any raw string that the schema list lacks.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.EnumType


enum class SortDirection(
    val rawValue: String,
) {
    ASC("ASC"),
    DESC("DESC"),

    /**
     * Unknown enums are represented by this one value automatically.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType =
            EnumType(
                "SortDirection",
                listOf("ASC", "DESC"),
            ).let {
                return@let it
            }

        fun knownValues(): Array<SortDirection> =
            SortDirection.values().filter {
                return@filter it != UNKNOWN__
            }.toTypedArray()

        /**
         * Matches rawValue exactly and case-sensitively, so "desc" returns UNKNOWN__ rather than
         * DESC.
         */
        fun safeValueOf(rawValue: String): SortDirection =
            SortDirection.values().firstOrNull {
                return@firstOrNull it.rawValue == rawValue
            } ?: UNKNOWN__
    }
}
