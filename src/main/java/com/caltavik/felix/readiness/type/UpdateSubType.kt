/*
 * Enumerates the kinds of update the schema names, one for entities and three for sessions, with
 * UNKNOWN__ as the fallback for unrecognised raw strings.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class UpdateSubType(val rawValue: String) {
    ENTITY_UPDATE("ENTITY_UPDATE"),
    SESSION_ENROLMENT_UPDATE("SESSION_ENROLMENT_UPDATE"),
    SESSION_ATTENDANCE_UPDATE("SESSION_ATTENDANCE_UPDATE"),
    SESSION_DETAIL_UPDATE("SESSION_DETAIL_UPDATE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists only the four schema values; UNKNOWN__ is left out here and in knownValues.
         */
        val type: EnumType = EnumType("UpdateSubType", listOf(
                "ENTITY_UPDATE", 
                "SESSION_ENROLMENT_UPDATE", 
                "SESSION_ATTENDANCE_UPDATE", 
                "SESSION_DETAIL_UPDATE"))

        fun knownValues(): Array<UpdateSubType> = arrayOf(
            ENTITY_UPDATE,
            SESSION_ENROLMENT_UPDATE,
            SESSION_ATTENDANCE_UPDATE,
            SESSION_DETAIL_UPDATE)

        /**
         * Unmatched strings such as "SESSION_UPDATE" fall back to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): UpdateSubType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
