/*
 * Mirrors the schema's OperatorType enum; UNKNOWN__ catches any string outside AND, OR and NOT.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.EnumType


enum class OperatorType(val rawValue: String) {
    AND("AND"),
    OR("OR"),
    NOT("NOT"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType("OperatorType", listOf("AND", "OR", "NOT"))

        /**
         * Linear, case-sensitive match: "and" or "XOR" yields UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): OperatorType = values().find {
                        it.rawValue == rawValue
                    } ?: UNKNOWN__

        fun knownValues() = arrayOf(AND, OR, NOT)
    }
}
