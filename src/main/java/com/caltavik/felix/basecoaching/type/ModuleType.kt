/*
 * Maps GraphQL ModuleType enum strings to Kotlin constants, with UNKNOWN__ as the fallback for any
 * string the client does not recognise.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class ModuleType(val rawValue: String) {
    COURSE("COURSE"),
    UPDATE("UPDATE"),
    ASSESSMENT("ASSESSMENT"),
    CHECKLIST("CHECKLIST"),
    ILT("ILT"),
    VOICE_OVER_PPT_COACHING("VOICE_OVER_PPT_COACHING"),
    VIDEO_PITCH_COACHING("VIDEO_PITCH_COACHING"),
    TASK_EVALUATION_COACHING("TASK_EVALUATION_COACHING"),
    SCREEN_CAPTURE_COACHING("SCREEN_CAPTURE_COACHING"),
    ONE_TO_ONE_COACHING("ONE_TO_ONE_COACHING"),
    REINFORCEMENT("REINFORCEMENT"),
    PERFORMANCE_EVALUATION_COACHING("PERFORMANCE_EVALUATION_COACHING"),
    COMPETENCY_ASSESSMENT("COMPETENCY_ASSESSMENT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Schema descriptor listing the 13 server-side names; UNKNOWN__ exists only on the client
         * and is left out.
         */
        val type: EnumType =
            EnumType("ModuleType", listOf("COURSE", "UPDATE", "ASSESSMENT", "CHECKLIST", "ILT", "VOICE_OVER_PPT_COACHING", "VIDEO_PITCH_COACHING", "TASK_EVALUATION_COACHING", "SCREEN_CAPTURE_COACHING", "ONE_TO_ONE_COACHING", "REINFORCEMENT", "PERFORMANCE_EVALUATION_COACHING", "COMPETENCY_ASSESSMENT"))

        /**
         * Returns the same 13 constants as the descriptor, again without UNKNOWN__.
         */
        fun knownValues(): Array<ModuleType> =
            arrayOf(COURSE, UPDATE, ASSESSMENT, CHECKLIST, ILT, VOICE_OVER_PPT_COACHING, VIDEO_PITCH_COACHING, TASK_EVALUATION_COACHING, SCREEN_CAPTURE_COACHING, ONE_TO_ONE_COACHING, REINFORCEMENT, PERFORMANCE_EVALUATION_COACHING, COMPETENCY_ASSESSMENT)

        /**
         * Scans values() for an exact, case-sensitive match on rawValue. For example, "COURSE"
         * gives COURSE, while "course" gives UNKNOWN__ instead of throwing the way valueOf would.
         */
        fun safeValueOf(rawValue: String) = ModuleType.values().find { 
        it.rawValue == rawValue } ?: UNKNOWN__

    }
}
