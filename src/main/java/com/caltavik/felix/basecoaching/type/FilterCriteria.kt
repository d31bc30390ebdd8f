/*
 * Maps the FilterCriteria GraphQL enum onto Kotlin; unrecognised raw strings resolve to UNKNOWN__
 * and do not raise an exception.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class FilterCriteria(
  val rawValue: String
) {
  PROFILE("PROFILE"),
  ALL("ALL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("FilterCriteria", listOf("PROFILE", "ALL"))

    fun knownValues(): Array<FilterCriteria> = values().filterNot { it == UNKNOWN__ }.toTypedArray()

    /**
     * Compares the input with each known rawValue in turn; for example, "ALL" returns ALL and
     * "NONE" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): FilterCriteria {
      for (enumValue in knownValues()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return UNKNOWN__
    }
  }
}
