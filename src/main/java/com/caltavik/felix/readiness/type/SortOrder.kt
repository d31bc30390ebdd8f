/*
 * Maps the SortOrder GraphQL enum's ASC and DESC values to Kotlin constants with schema metadata.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType

enum class SortOrder(val rawValue: String) {
  ASC("ASC"),
  DESC("DESC"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Type metadata
     */
    val type: EnumType = EnumType("SortOrder", listOf(ASC.rawValue, DESC.rawValue))

    fun knownValues(): Array<SortOrder> {
      return arrayOf(
        ASC,
        DESC
      )
    }

    /**
     * Matches exactly, so "asc" returns UNKNOWN__, not ASC.
     */
    fun safeValueOf(rawValue: String): SortOrder = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
 }
