package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.EnumType


enum class AchievementTypeFilter(
  val rawValue: String
) {
  NONE("NONE"),
  /**
   * Filter Count/Listing requests by certificates only
   */
  CERTIFICATE("CERTIFICATE"),
  /**
   * Filter Count/Listing requests by badges only
   */
  BADGE("BADGE"),
  /**
   * Filter Count/Listing requests by both certificates and badges
   */
  BADGE_OR_CERTIFICATE("BADGE_OR_CERTIFICATE"),
  /**
   * Unknown value is added for forward compatibility. This is the value you will get when the
   * backend returns a new AchievementTypeFilter value that is not yet included in this version of
   * the SDK.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists every constant except UNKNOWN__, which serves only as the fallback.
     */
    val type: EnumType = EnumType(
          "AchievementTypeFilter",
          listOf("NONE", "CERTIFICATE", "BADGE", "BADGE_OR_CERTIFICATE")
        )

    fun knownValues(): Array<AchievementTypeFilter> = arrayOf(
          NONE,
          CERTIFICATE,
          BADGE,
          BADGE_OR_CERTIFICATE
        )

    /**
     * Unlike valueOf, this never throws. A string that matches no rawValue, such as a newly added
     * value, maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): AchievementTypeFilter = AchievementTypeFilter.values().find {
          it.rawValue == rawValue } ?: UNKNOWN__
  }
}
