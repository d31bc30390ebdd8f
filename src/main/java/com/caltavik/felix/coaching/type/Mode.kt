/*
 * Maps each Mode string to an enum constant and falls back to UNKNOWN__ for any string not in the
 * list; the type field describes the same three values to Apollo.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.EnumType


public enum class Mode(
  public val rawValue: String,
) {
  /**
   * REVIEWER
   */
  REVIEWER("REVIEWER"),

  /**
   * LEARNER
   */
  LEARNER("LEARNER"),

  /**
   * SELF
   */
  SELF("SELF"),

  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("Mode", listOf("REVIEWER", "LEARNER", "SELF"))

    public fun knownValues(): Array<Mode> = arrayOf(
      REVIEWER,
      LEARNER,
      SELF,
    )

    /**
     * Matching is exact and case-sensitive, so "reviewer" yields UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): Mode =
      values().find { it.rawValue == rawValue } ?:
      UNKNOWN__
  }
}
