/*
 * Maps the GraphQL enum CoachingEntityState; the schema lists only ACTIVE and COMPLETED, and
 * UNKNOWN__ is the client-side fallback.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.EnumType


enum class CoachingEntityState(val rawValue: String) {
  ACTIVE("ACTIVE"),
  COMPLETED("COMPLETED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("CoachingEntityState", listOf("ACTIVE", "COMPLETED"))

    fun knownValues(): Array<CoachingEntityState> = arrayOf(ACTIVE, COMPLETED)

    /**
     * Any string other than the three raw values, the empty string included, yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CoachingEntityState = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
