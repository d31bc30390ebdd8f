/*
 * Maps the SeriesVisibilityType GraphQL enum's OPEN, INVITE_ONLY and SCOPED values to Kotlin
 * constants, with UNKNOWN__ for anything unmatched.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType

enum class SeriesVisibilityType(val rawValue: String) {
  OPEN("OPEN"),
  INVITE_ONLY("INVITE_ONLY"),
  SCOPED("SCOPED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Type metadata
     */
    val type: EnumType = EnumType("SeriesVisibilityType", listOf(OPEN.rawValue, INVITE_ONLY.rawValue, SCOPED.rawValue))

    fun knownValues(): Array<SeriesVisibilityType> {
      return arrayOf(
        OPEN,
        INVITE_ONLY,
        SCOPED
      )
    }

    /**
     * For example, "SCOPED" returns SCOPED, while "INVITED", a SeriesVisibility value, returns
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SeriesVisibilityType = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
 }
