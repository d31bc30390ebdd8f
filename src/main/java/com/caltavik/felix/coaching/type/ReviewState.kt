/*
 * Maps ReviewState strings from the schema to constants, falling back to UNKNOWN__ when no raw
 * value matches.
 */
package com.caltavik.felix.coaching.type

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
        "ReviewState", listOf("UNSCHEDULED", "SCHEDULED", "ASSIGNED",
        "REVIEW_IN_PROGRESS", "COMPLETED", "REVIEWER_REDO", "DECLINED")
        )

    /**
     * Returns the same seven values as the names in type, without UNKNOWN__.
     */
    fun knownValues(): Array<ReviewState> = arrayOf(
        UNSCHEDULED, SCHEDULED, ASSIGNED,
        REVIEW_IN_PROGRESS, COMPLETED, REVIEWER_REDO,
        DECLINED
    )

    /**
     * Uses an exact match, so "DECLINED" returns DECLINED while "Declined" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ReviewState = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
