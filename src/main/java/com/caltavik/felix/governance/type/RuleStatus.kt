package com.caltavik.felix.governance.type

import m9.d0_2

enum class RuleStatus(val rawValue: String) {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: d0_2 = d0_2("RuleStatus", listOf("ACTIVE", "INACTIVE"))

        /**
         * Unmatched or differently cased strings resolve to UNKNOWN__, so this lookup never
         * throws.
         */
        fun safeValueOf(rawValue: String): RuleStatus = values().find {
                        it.rawValue == rawValue
                    } ?: UNKNOWN__

        fun knownValues() = arrayOf(ACTIVE, INACTIVE)
    }
}
