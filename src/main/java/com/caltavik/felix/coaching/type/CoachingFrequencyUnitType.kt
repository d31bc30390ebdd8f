/*
 * Maps the GraphQL enum CoachingFrequencyUnitType onto four schema constants plus the client-side
 * fallback UNKNOWN__, which knownValues leaves out.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.EnumType


enum class CoachingFrequencyUnitType(val rawValue: String) {
  WEEK("WEEK"),
  DAY_OF_MONTH("DAY_OF_MONTH"),
  ADHOC_PER_MONTH("ADHOC_PER_MONTH"),
  ADHOC_PER_WEEK("ADHOC_PER_WEEK"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("CoachingFrequencyUnitType", listOf("WEEK", "DAY_OF_MONTH", "ADHOC_PER_MONTH", "ADHOC_PER_WEEK"))

    fun knownValues(): Array<CoachingFrequencyUnitType> = arrayOf(WEEK, DAY_OF_MONTH, ADHOC_PER_MONTH,
        ADHOC_PER_WEEK)

    /**
     * Matching is exact and case-sensitive: "WEEK" gives WEEK, but "week" or "MONTH" gives
     * UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): CoachingFrequencyUnitType = values().find {
        it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
