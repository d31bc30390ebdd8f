/*
 * Maps the INCLUDE/EXCLUDE schema enum to Kotlin constants; the descriptor and knownValues hold
 * just those two.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class ElementQueryType(
  val rawValue: String
) {
  INCLUDE("INCLUDE"),
  EXCLUDE("EXCLUDE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ElementQueryType", listOf("INCLUDE", "EXCLUDE"))

    fun knownValues(): Array<ElementQueryType> = arrayOf(INCLUDE, EXCLUDE)

    /**
     * The lookup is case-sensitive over all constants, so any other string, such as "include",
     * yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ElementQueryType {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
