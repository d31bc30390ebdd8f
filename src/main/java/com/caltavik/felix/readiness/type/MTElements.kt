/*
 * Maps each MTElements schema enum string to a Kotlin constant, and UNKNOWN__ catches any string
 * this enum does not list. The companion holds the Apollo EnumType descriptor, which names the 15
 * schema values. Next to it, knownValues and safeValueOf give typed access to those values.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class MTElements(val rawValue: String) {
  SERIES("SERIES"),

  COURSE("COURSE"),

  UPDATE("UPDATE"),

  ASSESSMENT("ASSESSMENT"),

  COACHING("COACHING"),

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

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the 15 schema names and leaves out UNKNOWN__, because that constant is a
     * client-side fallback.
     */
    val type: EnumType = EnumType("MTElements", listOf("SERIES", "COURSE",
        "UPDATE", "ASSESSMENT", "COACHING", "CHECKLIST", "ILT", "VOICE_OVER_PPT_COACHING",
        "VIDEO_PITCH_COACHING", "TASK_EVALUATION_COACHING", "SCREEN_CAPTURE_COACHING", "ONE_TO_ONE_COACHING",
        "REINFORCEMENT", "PERFORMANCE_EVALUATION_COACHING", "COMPETENCY_ASSESSMENT"))

    fun knownValues(): Array<MTElements> = arrayOf(SERIES, COURSE, UPDATE, ASSESSMENT, COACHING, CHECKLIST, ILT,
        VOICE_OVER_PPT_COACHING, VIDEO_PITCH_COACHING, TASK_EVALUATION_COACHING, SCREEN_CAPTURE_COACHING,
        ONE_TO_ONE_COACHING, REINFORCEMENT, PERFORMANCE_EVALUATION_COACHING, COMPETENCY_ASSESSMENT)

    /**
     * Compares rawValue exactly and case-sensitively against every constant, UNKNOWN__ included.
     * For example, "ILT" gives ILT, while "ilt" falls through the loop and gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MTElements {
      values().forEach {
        if (it.rawValue == rawValue) {
          return it
        }
      }

      return UNKNOWN__
    }
  }
}
