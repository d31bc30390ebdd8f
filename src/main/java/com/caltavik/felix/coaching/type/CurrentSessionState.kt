/*
 * Maps the GraphQL enum CurrentSessionState onto five schema constants plus UNKNOWN__, which is
 * kept out of both the schema list and knownValues.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.EnumType


enum class CurrentSessionState(val rawValue: String) {
  UNSCHEDULED("UNSCHEDULED"),
  COMPLETED("COMPLETED"),
  REVIEW_IN_PROGRESS("REVIEW_IN_PROGRESS"),
  SCHEDULED("SCHEDULED"),
  /**
   * NULL is a real enum value sent as the string "NULL", not a Kotlin null.
   */
  NULL("NULL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("CurrentSessionState", listOf("UNSCHEDULED", "COMPLETED",
        "REVIEW_IN_PROGRESS", "SCHEDULED", "NULL"))

    fun knownValues(): Array<CurrentSessionState> = arrayOf(UNSCHEDULED, COMPLETED,
        REVIEW_IN_PROGRESS, SCHEDULED, NULL)

    /**
     * For example, "SCHEDULED" returns SCHEDULED, while a value the server adds later returns
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CurrentSessionState = values().find {
        it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
