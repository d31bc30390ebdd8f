/*
 * Maps the DueDateType GraphQL enum onto Kotlin constants, with UNKNOWN__ as the client-only
 * fallback for strings outside the three schema values.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class DueDateType(
  val rawValue: String
) {
  NONE("NONE"),
  NUM_MINUTES_AFTER_INVITATION("NUM_MINUTES_AFTER_INVITATION"),
  SPECIFIC_DATE("SPECIFIC_DATE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DueDateType", listOf("NONE",
        "NUM_MINUTES_AFTER_INVITATION",
        "SPECIFIC_DATE"))

    /**
     * Filters UNKNOWN__ out of values(), which leaves NONE, NUM_MINUTES_AFTER_INVITATION and
     * SPECIFIC_DATE.
     */
    fun knownValues(): Array<DueDateType> = values().filterNot { it == UNKNOWN__ }.toTypedArray()

    /**
     * For example, "SPECIFIC_DATE" returns SPECIFIC_DATE, while an empty string matches nothing
     * and returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): DueDateType {
      for (enumValue in knownValues()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return UNKNOWN__
    }
  }
}
