/*
 * Mirrors the schema's ScoreBy enum, where NOT_APPLICABLE is a real schema value, distinct from
 * the UNKNOWN__ fallback for unrecognized strings.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.EnumType


enum class ScoreBy(val rawValue: String) {
    LEARNER("LEARNER"),
    REVIEWER("REVIEWER"),
    NOT_APPLICABLE("NOT_APPLICABLE"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType("ScoreBy", listOf("LEARNER", "REVIEWER",
                "NOT_APPLICABLE"))

        /**
         * Example: "learner" fails the exact match and returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): ScoreBy = values().find {
                        it.rawValue == rawValue
                    } ?: UNKNOWN__

        fun knownValues() = arrayOf(LEARNER, REVIEWER, NOT_APPLICABLE)
    }
}
