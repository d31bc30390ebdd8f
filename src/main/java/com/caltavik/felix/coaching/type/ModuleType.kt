/*
 * Lists the module kinds as enum constants, each carrying its string value, and turns incoming
 * strings into constants through safeValueOf, which falls back to UNKNOWN__. The type field names
 * the same thirteen values for Apollo, and knownValues returns them without UNKNOWN__.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.EnumType


public enum class ModuleType(
  public val rawValue: String,
) {
  /**
   * COURSE
   */
  COURSE("COURSE"),

  /**
   * UPDATE
   */
  UPDATE("UPDATE"),

  /**
   * ASSESSMENT
   */
  ASSESSMENT("ASSESSMENT"),

  /**
   * CHECKLIST
   */
  CHECKLIST("CHECKLIST"),

  /**
   * ILT
   */
  ILT("ILT"),

  VOICE_OVER_PPT_COACHING("VOICE_OVER_PPT_COACHING"),

  VIDEO_PITCH_COACHING("VIDEO_PITCH_COACHING"),

  /**
   * TASK_EVALUATION_COACHING
   */
  TASK_EVALUATION_COACHING("TASK_EVALUATION_COACHING"),

  /**
   * SCREEN_CAPTURE_COACHING
   */
  SCREEN_CAPTURE_COACHING("SCREEN_CAPTURE_COACHING"),

  /**
   * ONE_TO_ONE_COACHING
   */
  ONE_TO_ONE_COACHING("ONE_TO_ONE_COACHING"),

  /**
   * REINFORCEMENT
   */
  REINFORCEMENT("REINFORCEMENT"),

  /**
   * PERFORMANCE_EVALUATION_COACHING
   */
  PERFORMANCE_EVALUATION_COACHING("PERFORMANCE_EVALUATION_COACHING"),

  /**
   * COMPETENCY_ASSESSMENT
   */
  COMPETENCY_ASSESSMENT("COMPETENCY_ASSESSMENT"),

  /**
   * It is left out of both type and knownValues, so it marks strings that match none of the
   * thirteen listed values.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
        "ModuleType",
        listOf("COURSE", "UPDATE", "ASSESSMENT", "CHECKLIST", "ILT", "VOICE_OVER_PPT_COACHING", "VIDEO_PITCH_COACHING", "TASK_EVALUATION_COACHING", "SCREEN_CAPTURE_COACHING", "ONE_TO_ONE_COACHING", "REINFORCEMENT", "PERFORMANCE_EVALUATION_COACHING", "COMPETENCY_ASSESSMENT")
    )

    /**
     * The order follows the declaration order, so index 0 is COURSE and index 12 is
     * COMPETENCY_ASSESSMENT.
     */
    public fun knownValues(): Array<ModuleType> = arrayOf(
      COURSE,
      UPDATE,
      ASSESSMENT,
      CHECKLIST,
      ILT,
      VOICE_OVER_PPT_COACHING,
      VIDEO_PITCH_COACHING,
      TASK_EVALUATION_COACHING,
      SCREEN_CAPTURE_COACHING,
      ONE_TO_ONE_COACHING,
      REINFORCEMENT,
      PERFORMANCE_EVALUATION_COACHING,
      COMPETENCY_ASSESSMENT,
    )

    /**
     * The search runs over values(), which includes UNKNOWN__, so the raw string "UNKNOWN__"
     * matches itself. Any other unmatched string, such as "course" in lower case, also yields
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): ModuleType =
      values().find { it.rawValue == rawValue } ?:
      UNKNOWN__
  }
}
