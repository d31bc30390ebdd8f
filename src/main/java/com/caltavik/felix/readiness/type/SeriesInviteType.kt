/*
 * Maps the SeriesInviteType GraphQL enum's FULL and SELECTIVE values to Kotlin constants, plus
 * UNKNOWN__ for unrecognised strings.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType

enum class SeriesInviteType(val rawValue: String) {
  FULL("FULL"),
  SELECTIVE("SELECTIVE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Type metadata
     */
    val type: EnumType = EnumType("SeriesInviteType", listOf(FULL.rawValue, SELECTIVE.rawValue))

    fun knownValues(): Array<SeriesInviteType> {
      return arrayOf(
        FULL,
        SELECTIVE
      )
    }

    /**
     * Returns the first known constant whose rawValue equals the input exactly, else UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SeriesInviteType = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
 }
