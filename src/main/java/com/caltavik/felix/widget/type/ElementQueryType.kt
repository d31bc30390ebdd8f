package com.caltavik.felix.widget.type

import m9.d0_2

enum class ElementQueryType(val rawValue: String) {
  INCLUDE("INCLUDE"),
  EXCLUDE("EXCLUDE"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    val type: d0_2 = d0_2("ElementQueryType", listOf("INCLUDE", "EXCLUDE"))
    fun knownValues(): Array<ElementQueryType> = arrayOf(INCLUDE, EXCLUDE)

    /**
     * The match is exact and case-sensitive, so "include" yields UNKNOWN__, not INCLUDE.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
