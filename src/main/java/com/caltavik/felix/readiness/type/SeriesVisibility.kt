/*
 * Maps the SeriesVisibility GraphQL enum's three values to Kotlin constants, with schema metadata
 * and a lookup that falls back to UNKNOWN__.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType

enum class SeriesVisibility(val rawValue: String) {
  ACCESSIBLE("ACCESSIBLE"),
  OPEN("OPEN"),
  INVITED("INVITED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Type metadata
     */
    val type: EnumType = EnumType("SeriesVisibility", listOf(ACCESSIBLE.rawValue, OPEN.rawValue, INVITED.rawValue))

    fun knownValues(): Array<SeriesVisibility> {
      return arrayOf(
        ACCESSIBLE,
        OPEN,
        INVITED
      )
    }

    /**
     * OPEN here is a separate constant from SeriesVisibilityType.OPEN, even though both share the
     * same raw string.
     */
    fun safeValueOf(rawValue: String): SeriesVisibility = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
 }
