/*
 * Maps the ReminderSubType GraphQL enum to Kotlin constants. The schema metadata and knownValues
 * both list the five real values and leave out UNKNOWN__, which only safeValueOf returns.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType

enum class ReminderSubType(val rawValue: String) {
  ENTITY_REMINDER("ENTITY_REMINDER"),
  CLUBBED_REMINDER("CLUBBED_REMINDER"),
  SESSION_REMINDER("SESSION_REMINDER"),
  NO_SESSION_ENROLLED_REMINDER("NO_SESSION_ENROLLED_REMINDER"),
  REVIEW_REMINDER("REVIEW_REMINDER"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Type metadata
     */
    val type: EnumType = EnumType("ReminderSubType", listOf(ENTITY_REMINDER.rawValue, CLUBBED_REMINDER.rawValue, SESSION_REMINDER.rawValue, NO_SESSION_ENROLLED_REMINDER.rawValue, REVIEW_REMINDER.rawValue))

    fun knownValues(): Array<ReminderSubType> {
      return arrayOf(
        ENTITY_REMINDER,
        CLUBBED_REMINDER,
        SESSION_REMINDER,
        NO_SESSION_ENROLLED_REMINDER,
        REVIEW_REMINDER
      )
    }

    /**
     * Scans a fresh array on each call. A server value missing here, such as "DAILY_REMINDER",
     * yields UNKNOWN__ rather than throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): ReminderSubType = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
 }
