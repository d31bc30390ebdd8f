/*
 * Mirrors the schema enum ModuleVisibility and turns raw strings into its constants, with
 * UNKNOWN__ as the fallback.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.EnumType


enum class ModuleVisibility(val rawValue: String) {
  ACCESSIBLE("ACCESSIBLE"),
  OPEN("OPEN"),
  INVITED("INVITED"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    /**
     * UNKNOWN__ is left out of both the schema list and knownValues.
     */
    val type: EnumType = EnumType("ModuleVisibility", listOf("ACCESSIBLE", "OPEN", "INVITED"))
    fun knownValues(): Array<ModuleVisibility> = arrayOf(ACCESSIBLE, OPEN, INVITED)

    /**
     * The match is exact and case-sensitive, so "open" yields UNKNOWN__ rather than OPEN.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
