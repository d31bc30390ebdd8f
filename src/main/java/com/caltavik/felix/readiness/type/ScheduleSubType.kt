/*
 * Maps the single-value ScheduleSubType GraphQL enum to Kotlin constants, with a lookup that turns
 * unmatched strings into UNKNOWN__.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType

enum class ScheduleSubType(val rawValue: String) {
  COACHING_SCHEDULE("COACHING_SCHEDULE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Type metadata
     */
    val type: EnumType = EnumType("ScheduleSubType", listOf(COACHING_SCHEDULE.rawValue))

    fun knownValues(): Array<ScheduleSubType> {
      return arrayOf(
        COACHING_SCHEDULE
      )
    }

    /**
     * Only the exact string COACHING_SCHEDULE matches; anything else returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ScheduleSubType = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
 }
