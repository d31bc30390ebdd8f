package com.caltavik.felix.readiness.type

import m9.d0_2

enum class ElementQueryType(
  val rawValue: String
) {
  INCLUDE("INCLUDE"),
  EXCLUDE("EXCLUDE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The list omits UNKNOWN__, so only INCLUDE and EXCLUDE are declared here.
     */
    val type: d0_2 = d0_2("ElementQueryType", listOf("INCLUDE", "EXCLUDE"))

    fun knownValues(): Array<ElementQueryType> = arrayOf(INCLUDE, EXCLUDE)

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
