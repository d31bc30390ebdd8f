/*
 * Maps the CoachingEntityState GraphQL enum onto Kotlin constants, and UNKNOWN__ absorbs any
 * server value that is not listed here.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class CoachingEntityState(
  val rawValue: String
) {
  ACTIVE("ACTIVE"),
  COMPLETED("COMPLETED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema value list leaves out UNKNOWN__, because that constant exists only on the client
     * side.
     */
    val type: EnumType = EnumType("CoachingEntityState", listOf("ACTIVE",
        "COMPLETED"))

    fun knownValues(): Array<CoachingEntityState> = values().filterNot { it == UNKNOWN__ }.toTypedArray()

    /**
     * Scans the known values by rawValue; for example, "ARCHIVED" matches no entry and yields
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CoachingEntityState {
      for (enumValue in knownValues()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return UNKNOWN__
    }
  }
}
