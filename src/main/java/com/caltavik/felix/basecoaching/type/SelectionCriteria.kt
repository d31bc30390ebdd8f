/*
 * Kotlin view of the SelectionCriteria GraphQL enum, which is either MANUAL or AUTO. Any other raw
 * string becomes UNKNOWN__.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class SelectionCriteria(val rawValue: String) {
  MANUAL("MANUAL"),
  AUTO("AUTO"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "SelectionCriteria",
      listOf("MANUAL", "AUTO")
    )

    /**
     * Leaves out UNKNOWN__, the same as the name list in type.
     */
    fun knownValues(): Array<SelectionCriteria> = arrayOf(MANUAL, AUTO)

    fun safeValueOf(rawValue: String): SelectionCriteria = values().firstOrNull {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
