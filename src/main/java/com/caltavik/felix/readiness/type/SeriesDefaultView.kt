/*
 * Maps the SeriesDefaultView GraphQL enum, expanded or collapsed, to Kotlin constants with schema
 * metadata and a lenient lookup.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType

enum class SeriesDefaultView(val rawValue: String) {
  EXPANDED("EXPANDED"),
  COLLAPSED("COLLAPSED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Type metadata
     */
    val type: EnumType = EnumType("SeriesDefaultView", listOf(EXPANDED.rawValue, COLLAPSED.rawValue))

    fun knownValues(): Array<SeriesDefaultView> {
      return arrayOf(
        EXPANDED,
        COLLAPSED
      )
    }

    /**
     * The match is case-sensitive, so "expanded" matches nothing and returns UNKNOWN__, as does
     * any unlisted value.
     */
    fun safeValueOf(rawValue: String): SeriesDefaultView = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
 }
