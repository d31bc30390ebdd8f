/*
 * Maps a two-value schema enum to Kotlin constants, with UNKNOWN__ as an extra fallback that the
 * descriptor and knownValues leave out.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class EntityState(
  val rawValue: String
) {
  PUBLISHED("PUBLISHED"),
  ARCHIVED("ARCHIVED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("EntityState", listOf("PUBLISHED", "ARCHIVED"))

    fun knownValues(): Array<EntityState> = arrayOf(PUBLISHED, ARCHIVED)

    /**
     * A linear scan returns UNKNOWN__ for an empty or unmatched string.
     */
    fun safeValueOf(rawValue: String): EntityState {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
