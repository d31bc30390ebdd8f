/*
 * Mirrors the schema enum ElementQueryType and turns raw strings into its constants, with
 * UNKNOWN__ as the fallback.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.EnumType


enum class ElementQueryType(val rawValue: String) {
  INCLUDE("INCLUDE"),
  EXCLUDE("EXCLUDE"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    /**
     * UNKNOWN__ is left out of both the schema list and knownValues.
     */
    val type: EnumType = EnumType("ElementQueryType", listOf("INCLUDE", "EXCLUDE"))
    fun knownValues(): Array<ElementQueryType> = arrayOf(INCLUDE, EXCLUDE)

    /**
     * A linear scan over values(), so any unlisted string yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
