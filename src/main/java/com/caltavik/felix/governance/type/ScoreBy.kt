package com.caltavik.felix.governance.type

import m9.d0_2

enum class ScoreBy(val rawValue: String) {
    LEARNER("LEARNER"),
    REVIEWER("REVIEWER"),
    NOT_APPLICABLE("NOT_APPLICABLE"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: d0_2 = d0_2("ScoreBy", listOf("LEARNER", "REVIEWER",
                "NOT_APPLICABLE"))

        /**
         * NOT_APPLICABLE is a real known value; only strings without an exact match fall to
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): ScoreBy = values().find {
                        it.rawValue == rawValue
                    } ?: UNKNOWN__

        fun knownValues() = arrayOf(LEARNER, REVIEWER, NOT_APPLICABLE)
    }
}
