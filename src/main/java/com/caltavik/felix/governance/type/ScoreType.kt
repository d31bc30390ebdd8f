/*
 * Mirrors the schema's ScoreType enum of ABS_SCORE and PERCENTAGE_SCORE; safeValueOf turns any
 * other string into UNKNOWN__.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.EnumType


enum class ScoreType(val rawValue: String) {
    ABS_SCORE("ABS_SCORE"),
    PERCENTAGE_SCORE("PERCENTAGE_SCORE"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType("ScoreType", listOf("ABS_SCORE", "PERCENTAGE_SCORE"))

        fun safeValueOf(rawValue: String): ScoreType = values().find {
                        it.rawValue == rawValue
                    } ?: UNKNOWN__

        /**
         * UNKNOWN__ is excluded, so callers iterate only schema-defined values.
         */
        fun knownValues() = arrayOf(ABS_SCORE, PERCENTAGE_SCORE)
    }
}
