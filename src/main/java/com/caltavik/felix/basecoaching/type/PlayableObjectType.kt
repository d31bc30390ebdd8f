/*
 * Converts GraphQL PlayableObjectType strings to enum constants, falling back to UNKNOWN__ for any
 * value outside the eight server-defined names.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class PlayableObjectType(val rawValue: String) {
    COURSE("COURSE"),
    TOPIC("TOPIC"),
    LO_MISSION("LO_MISSION"),
    LO_VIDEO_MISSION("LO_VIDEO_MISSION"),
    LO_VOICEOVER_PPT_MISSION("LO_VOICEOVER_PPT_MISSION"),
    LO_TASK_EVALUATION_MISSION("LO_TASK_EVALUATION_MISSION"),
    LO_SCREEN_CAPTURE_MISSION("LO_SCREEN_CAPTURE_MISSION"),
    COACHING_ROOT("COACHING_ROOT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The descriptor names only the eight schema values, because UNKNOWN__ exists only on the
         * client.
         */
        val type: EnumType =
            EnumType("PlayableObjectType", listOf("COURSE", "TOPIC", "LO_MISSION", "LO_VIDEO_MISSION", "LO_VOICEOVER_PPT_MISSION", "LO_TASK_EVALUATION_MISSION", "LO_SCREEN_CAPTURE_MISSION", "COACHING_ROOT"))

        fun knownValues(): Array<PlayableObjectType> =
            arrayOf(COURSE, TOPIC, LO_MISSION, LO_VIDEO_MISSION, LO_VOICEOVER_PPT_MISSION, LO_TASK_EVALUATION_MISSION, LO_SCREEN_CAPTURE_MISSION, COACHING_ROOT)

        /**
         * Uses an exact, case-sensitive match on rawValue. For example, "TOPIC" yields TOPIC,
         * while a value the server adds later yields UNKNOWN__.
         */
        fun safeValueOf(rawValue: String) = PlayableObjectType.values().find { 
        it.rawValue == rawValue } ?: UNKNOWN__

    }
}
