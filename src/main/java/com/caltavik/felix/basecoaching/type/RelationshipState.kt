/*
 * Decodes GraphQL RelationshipState strings into ASSOCIATED or DISASSOCIATED, with UNKNOWN__ for
 * anything else.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class RelationshipState(val rawValue: String) {
    ASSOCIATED("ASSOCIATED"),
    DISASSOCIATED("DISASSOCIATED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType =
            EnumType("RelationshipState", listOf("ASSOCIATED", "DISASSOCIATED"))

        fun knownValues(): Array<RelationshipState> = arrayOf(ASSOCIATED, DISASSOCIATED)

        /**
         * Returns UNKNOWN__ rather than throwing. For example, a lowercase "associated" does not
         * match ASSOCIATED.
         */
        fun safeValueOf(rawValue: String) = RelationshipState.values().find { it.rawValue == rawValue
        } ?: UNKNOWN__

    }
}
