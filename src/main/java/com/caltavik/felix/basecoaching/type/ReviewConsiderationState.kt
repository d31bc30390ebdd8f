/*
 * Decodes GraphQL ReviewConsiderationState strings into five known constants, plus an UNKNOWN__
 * fallback for unmatched input.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class ReviewConsiderationState(val rawValue: String) {
    MANDATORY("MANDATORY"),
    RECOMMENDED("RECOMMENDED"),
    OPTIONAL("OPTIONAL"),
    NOT_CONSIDERED("NOT_CONSIDERED"),
    CONSIDERED("CONSIDERED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType =
            EnumType("ReviewConsiderationState", listOf("MANDATORY", "RECOMMENDED", "OPTIONAL", "NOT_CONSIDERED", "CONSIDERED"))

        /**
         * Leaves out UNKNOWN__, so its five entries match the descriptor list above.
         */
        fun knownValues(): Array<ReviewConsiderationState> = arrayOf(MANDATORY, RECOMMENDED, OPTIONAL, NOT_CONSIDERED, CONSIDERED)

        /**
         * A raw value of "UNKNOWN__" also resolves to UNKNOWN__, because values() includes that
         * constant.
         */
        fun safeValueOf(rawValue: String) = ReviewConsiderationState.values().find { 
    it.rawValue == rawValue } ?: UNKNOWN__

    }
}
