/*
 * Maps raw achievement filter strings to constants; knownValues and the EnumType name list both
 * leave out the UNKNOWN__ fallback.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class AchievementTypeFilter(rawValue: String) {
  NONE("NONE"),
  CERTIFICATE("CERTIFICATE"),
  BADGE("BADGE"),
  BADGE_OR_CERTIFICATE("BADGE_OR_CERTIFICATE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  val rawValue: String

  companion object {
    val type: EnumType = EnumType("AchievementTypeFilter", listOf("NONE", "CERTIFICATE", "BADGE",
  "BADGE_OR_CERTIFICATE"))

    /**
     * Matching is exact and case-sensitive, so "badge" yields UNKNOWN__ rather than an exception.
     */
    fun safeValueOf(rawValue: String): AchievementTypeFilter = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    fun knownValues() = arrayOf(NONE,CERTIFICATE,BADGE,BADGE_OR_CERTIFICATE)
  }

  init {
    this.rawValue = rawValue
  }
}
