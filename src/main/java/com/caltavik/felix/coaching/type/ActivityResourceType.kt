/*
 * Maps the GraphQL enum ActivityResourceType onto Kotlin constants, with UNKNOWN__ added
 * client-side and left out of the schema list.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.EnumType


enum class ActivityResourceType(val rawValue: String) {
  CALL_AI_MEETING("CALL_AI_MEETING"),
  READINESS("READINESS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ActivityResourceType", listOf("CALL_AI_MEETING", "READINESS"))

    fun knownValues(): Array<ActivityResourceType> = arrayOf(CALL_AI_MEETING, READINESS)

    /**
     * Searches all constants for an exact rawValue match, so "UNKNOWN__" itself also maps to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ActivityResourceType = values().find {
        it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
