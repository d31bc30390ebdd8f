/*
 * Maps the schema's PlayableObjectType enum strings to Kotlin constants, with UNKNOWN__ catching
 * any string that matches none of them.
 */
package com.caltavik.felix.coaching.type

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

  /**
   * Fallback for unmatched raw strings, so it is left out of both type and knownValues.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the eight schema names in declaration order, excluding UNKNOWN__.
     */
    val type: EnumType = EnumType(
        "PlayableObjectType", listOf("COURSE", "TOPIC", "LO_MISSION",
        "LO_VIDEO_MISSION", "LO_VOICEOVER_PPT_MISSION", "LO_TASK_EVALUATION_MISSION",
        "LO_SCREEN_CAPTURE_MISSION", "COACHING_ROOT")
        )

    fun knownValues(): Array<PlayableObjectType> = arrayOf(
        COURSE, TOPIC, LO_MISSION,
        LO_VIDEO_MISSION, LO_VOICEOVER_PPT_MISSION, LO_TASK_EVALUATION_MISSION,
        LO_SCREEN_CAPTURE_MISSION, COACHING_ROOT
    )

    /**
     * Case-sensitive linear search over all constants, so "COURSE" gives COURSE and "course" gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PlayableObjectType = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
