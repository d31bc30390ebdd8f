/*
 * Maps a six-value schema enum of module sort fields to Kotlin constants, with UNKNOWN__ as the
 * fallback for unmatched raw strings.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class ListModuleSortField(
  val rawValue: String
) {
  MODULE_NAME("MODULE_NAME"),
  ADDED_ON("ADDED_ON"),
  LAST_ACTIVITY_ON("LAST_ACTIVITY_ON"),
  DUE_ON("DUE_ON"),
  COMPLETION_TIME("COMPLETION_TIME"),
  AGGREGATE_RATING("AGGREGATE_RATING"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the six known names in declaration order, matching knownValues, and leaves out
     * UNKNOWN__.
     */
    val type: EnumType = EnumType("ListModuleSortField", listOf("MODULE_NAME", "ADDED_ON",
        "LAST_ACTIVITY_ON", "DUE_ON", "COMPLETION_TIME", "AGGREGATE_RATING"))

    fun knownValues(): Array<ListModuleSortField> = arrayOf(MODULE_NAME, ADDED_ON, LAST_ACTIVITY_ON,
        DUE_ON, COMPLETION_TIME, AGGREGATE_RATING)

    /**
     * The match is case-sensitive, so "DUE_ON" returns DUE_ON while "due_on" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ListModuleSortField {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
