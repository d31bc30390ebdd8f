/*
 * Relationship states parsed from strings; safeValueOf returns UNKNOWN for any name that does not
 * match exactly, including a wrong case.
 */
package com.caltavik.felix.beans.enums

enum class RelationshipState {
    UNKNOWN,
    ASSOCIATED,
    DISASSOCIATED;

    companion object {
        fun safeValueOf(rawValue: String): RelationshipState =
            RelationshipState.entries.firstOrNull { rawValue == it.name } ?: UNKNOWN
    }
}
