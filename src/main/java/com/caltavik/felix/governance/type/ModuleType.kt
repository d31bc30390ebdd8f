/*
 * Mirrors the schema's ModuleType enum of fifteen module kinds, with UNKNOWN__ as the fallback for
 * strings that are not listed. The EnumType descriptor and knownValues hold only the fifteen
 * schema values. safeValueOf, by contrast, searches every constant, so the descriptor, knownValues
 * and the constants must be kept in step.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.EnumType


enum class ModuleType(public val rawValue: String) {
  SERIES("SERIES"),

  COURSE("COURSE"),

  UPDATE("UPDATE"),

  MISSION("MISSION"),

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

  COMPETENCY_ASSESSMENT("COMPETENCY_ASSESSMENT"),

  /**
   * Sentinel that safeValueOf returns when no constant's rawValue matches.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
      name = "ModuleType",
      values = listOf(
        "SERIES",
        "COURSE",
        "UPDATE",
        "MISSION",
        "ASSESSMENT",
        "COACHING",
        "CHECKLIST",
        "ILT",
        "VOICE_OVER_PPT_COACHING",
        "VIDEO_PITCH_COACHING",
        "TASK_EVALUATION_COACHING",
        "SCREEN_CAPTURE_COACHING",
        "ONE_TO_ONE_COACHING",
        "REINFORCEMENT",
        "COMPETENCY_ASSESSMENT"
      )
    )

    /**
     * Excludes UNKNOWN__, unlike values(); it must list the same fifteen constants as the
     * descriptor above.
     */
    public fun knownValues(): Array<ModuleType> = arrayOf(
      SERIES,
      COURSE,
      UPDATE,
      MISSION,
      ASSESSMENT,
      COACHING,
      CHECKLIST,
      ILT,
      VOICE_OVER_PPT_COACHING,
      VIDEO_PITCH_COACHING,
      TASK_EVALUATION_COACHING,
      SCREEN_CAPTURE_COACHING,
      ONE_TO_ONE_COACHING,
      REINFORCEMENT,
      COMPETENCY_ASSESSMENT
    )

    /**
     * Case-sensitive linear scan: "ILT" gives ILT, "ilt" gives UNKNOWN__, and "UNKNOWN__" also
     * yields UNKNOWN__ through a direct match.
     */
    public fun safeValueOf(rawValue: String): ModuleType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
