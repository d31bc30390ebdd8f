package com.caltavik.felix.basecoaching.type

import m9.d0_2

enum class RelationshipState(val rawValue: String) {
    ASSOCIATED("ASSOCIATED"),
    DISASSOCIATED("DISASSOCIATED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: d0_2 =
            d0_2("RelationshipState", listOf("ASSOCIATED", "DISASSOCIATED"))

        fun knownValues(): Array<RelationshipState> = arrayOf(ASSOCIATED, DISASSOCIATED)

        /**
         * Unrecognised raw values, including an empty string, fall back to UNKNOWN__ instead of
         * throwing.
         */
        fun safeValueOf(rawValue: String) = RelationshipState.values().find { it.rawValue == rawValue
        } ?: UNKNOWN__

    }
}
