/*
 * Maps the UserMissionAttemptState GraphQL enum onto Kotlin, with nine schema values and UNKNOWN__
 * as the fallback. Some raw names, such as COMPLETED, also exist in ReviewState, but they are
 * separate constants.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class UserMissionAttemptState(val rawValue: String) {
  NOT_STARTED("NOT_STARTED"),
  LEARNER_IN_PROGRESS("LEARNER_IN_PROGRESS"),
  DRAFTING("DRAFTING"),
  SUBMITTED("SUBMITTED"),
  REVIEW_IN_PROGRESS("REVIEW_IN_PROGRESS"),
  COMPLETED("COMPLETED"),
  REVIEWER_REDO("REVIEWER_REDO"),
  MACHINE_REDO("MACHINE_REDO"),
  RESET("RESET"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * These schema names are the ones listed by knownValues, in the same order, without UNKNOWN__.
     */
    val type: EnumType = EnumType(
      "UserMissionAttemptState",
      listOf("NOT_STARTED", "LEARNER_IN_PROGRESS", "DRAFTING", "SUBMITTED",
          "REVIEW_IN_PROGRESS", "COMPLETED", "REVIEWER_REDO", "MACHINE_REDO", "RESET")
    )

    fun knownValues(): Array<UserMissionAttemptState> = arrayOf(NOT_STARTED, LEARNER_IN_PROGRESS,
        DRAFTING, SUBMITTED, REVIEW_IN_PROGRESS, COMPLETED, REVIEWER_REDO, MACHINE_REDO, RESET)

    /**
     * The raw string must match exactly: "MACHINE_REDO" gives MACHINE_REDO, and "machine_redo"
     * gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): UserMissionAttemptState = values().firstOrNull {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
