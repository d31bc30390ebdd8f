/*
 * Mirrors the schema enum EntityState and turns raw strings into its constants, with UNKNOWN__ as
 * the fallback.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.EnumType


enum class EntityState(val rawValue: String) {
  PUBLISHED("PUBLISHED"),
  ARCHIVED("ARCHIVED"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    /**
     * UNKNOWN__ is left out of both the schema list and knownValues.
     */
    val type: EnumType = EnumType("EntityState", listOf("PUBLISHED", "ARCHIVED"))
    fun knownValues(): Array<EntityState> = arrayOf(PUBLISHED, ARCHIVED)

    /**
     * A linear scan over values(), so any unlisted string yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
