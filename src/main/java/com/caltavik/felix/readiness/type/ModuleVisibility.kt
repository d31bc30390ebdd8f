/*
 * Maps the ModuleVisibility schema strings ACCESSIBLE, OPEN and INVITED to constants, with
 * UNKNOWN__ for any other string.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class ModuleVisibility(val rawValue: String) {
  ACCESSIBLE("ACCESSIBLE"),

  OPEN("OPEN"),

  INVITED("INVITED"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ModuleVisibility", listOf("ACCESSIBLE", "OPEN", "INVITED"))

    fun knownValues(): Array<ModuleVisibility> = arrayOf(ACCESSIBLE, OPEN, INVITED)

    /**
     * Scans all four constants, and UNKNOWN__ is one of them. So the input "UNKNOWN__" resolves to
     * it directly, the same result that unmatched input gets.
     */
    fun safeValueOf(rawValue: String): ModuleVisibility {
      values().forEach {
        if (it.rawValue == rawValue) {
          return it
        }
      }

      return UNKNOWN__
    }
  }
}
