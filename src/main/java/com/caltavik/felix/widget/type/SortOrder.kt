/*
 * Maps the schema enum SortOrder to Kotlin constants. UNKNOWN__ absorbs any raw string outside ASC
 * and DESC, while type and knownValues list only those two.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.EnumType

enum class SortOrder(val rawValue: String) {
    ASC("ASC"),
    DESC("DESC"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType("SortOrder", listOf("ASC", "DESC"))

        fun knownValues(): Array<SortOrder> {
            return arrayOf(ASC, DESC)
        }

        /**
         * The match is exact and case-sensitive, so "asc" returns UNKNOWN__ rather than throwing
         * as valueOf would.
         */
        fun safeValueOf(rawValue: String): SortOrder {
            return values().find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
