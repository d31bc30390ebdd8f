/*
 * Models the ReviewState GraphQL enum as a Kotlin enum for Apollo. The type field describes the
 * seven schema values. Any raw string outside those seven resolves to UNKNOWN__ through
 * safeValueOf.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class ReviewState(val rawValue: String) {
  UNSCHEDULED("UNSCHEDULED"),
  SCHEDULED("SCHEDULED"),
  ASSIGNED("ASSIGNED"),
  REVIEW_IN_PROGRESS("REVIEW_IN_PROGRESS"),
  COMPLETED("COMPLETED"),
  REVIEWER_REDO("REVIEWER_REDO"),
  DECLINED("DECLINED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "ReviewState",
      listOf("UNSCHEDULED", "SCHEDULED", "ASSIGNED", "REVIEW_IN_PROGRESS",
          "COMPLETED", "REVIEWER_REDO", "DECLINED")
    )

    fun knownValues(): Array<ReviewState> = arrayOf(UNSCHEDULED, SCHEDULED, ASSIGNED,
        REVIEW_IN_PROGRESS, COMPLETED, REVIEWER_REDO, DECLINED)

    /**
     * The match is exact and case-sensitive: "COMPLETED" gives COMPLETED, but "completed" gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ReviewState = values().firstOrNull {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
