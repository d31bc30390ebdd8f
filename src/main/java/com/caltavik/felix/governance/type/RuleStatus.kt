/*
 * Mirrors the schema's RuleStatus enum; any string other than ACTIVE or INACTIVE becomes UNKNOWN__
 * instead of throwing.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.EnumType


enum class RuleStatus(val rawValue: String) {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * The schema list omits UNKNOWN__, as knownValues does.
         */
        val type: EnumType = EnumType("RuleStatus", listOf("ACTIVE", "INACTIVE"))

        fun safeValueOf(rawValue: String): RuleStatus = values().find {
                        it.rawValue == rawValue
                    } ?: UNKNOWN__

        fun knownValues() = arrayOf(ACTIVE, INACTIVE)
    }
}
