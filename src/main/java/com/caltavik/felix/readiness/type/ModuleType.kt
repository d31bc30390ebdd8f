/*
 * Maps the ModuleType schema enum strings to Kotlin constants, and UNKNOWN__ takes any unlisted
 * string. The constants match MTElements except that SERIES is absent, so passing "SERIES" to
 * safeValueOf here yields UNKNOWN__ rather than a module kind. The companion pairs the Apollo
 * EnumType descriptor with two lookup helpers.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class ModuleType(val rawValue: String) {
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
     * Names the 14 schema values in declaration order and leaves out UNKNOWN__, since that
     * constant exists only on the client.
     */
    val type: EnumType = EnumType("ModuleType", listOf("COURSE", "UPDATE", "ASSESSMENT",
        "COACHING", "CHECKLIST", "ILT", "VOICE_OVER_PPT_COACHING", "VIDEO_PITCH_COACHING", "TASK_EVALUATION_COACHING",
        "SCREEN_CAPTURE_COACHING", "ONE_TO_ONE_COACHING", "REINFORCEMENT", "PERFORMANCE_EVALUATION_COACHING",
        "COMPETENCY_ASSESSMENT"))

    fun knownValues(): Array<ModuleType> = arrayOf(COURSE, UPDATE, ASSESSMENT, COACHING, CHECKLIST, ILT,
        VOICE_OVER_PPT_COACHING, VIDEO_PITCH_COACHING, TASK_EVALUATION_COACHING, SCREEN_CAPTURE_COACHING,
        ONE_TO_ONE_COACHING, REINFORCEMENT, PERFORMANCE_EVALUATION_COACHING, COMPETENCY_ASSESSMENT)

    /**
     * Scans values() in order, case-sensitively, and returns the first constant whose rawValue
     * equals the input, or UNKNOWN__ when none does.
     */
    fun safeValueOf(rawValue: String): ModuleType {
      values().forEach {
        if (it.rawValue == rawValue) {
          return it
        }
      }

      return UNKNOWN__
    }
  }
}
