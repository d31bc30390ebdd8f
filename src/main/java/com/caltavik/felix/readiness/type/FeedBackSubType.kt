/*
 * Maps a four-value schema enum to Kotlin constants, plus a UNKNOWN__ fallback for raw strings
 * that match none of them.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class FeedBackSubType(
  val rawValue: String
) {
  REVIEWER_SUBMIT_FEEDBACK("REVIEWER_SUBMIT_FEEDBACK"),
  REVIEWER_EDIT_FEEDBACK("REVIEWER_EDIT_FEEDBACK"),
  LEARNER_APPROVE_FEEDBACK("LEARNER_APPROVE_FEEDBACK"),
  LEARNER_DISAPPROVE_FEEDBACK("LEARNER_DISAPPROVE_FEEDBACK"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The descriptor lists the same four names as knownValues, in the same order, and leaves out
     * UNKNOWN__.
     */
    val type: EnumType = EnumType("FeedBackSubType",
        listOf("REVIEWER_SUBMIT_FEEDBACK", "REVIEWER_EDIT_FEEDBACK",
        "LEARNER_APPROVE_FEEDBACK", "LEARNER_DISAPPROVE_FEEDBACK"))

    fun knownValues(): Array<FeedBackSubType> = arrayOf(REVIEWER_SUBMIT_FEEDBACK,
        REVIEWER_EDIT_FEEDBACK, LEARNER_APPROVE_FEEDBACK, LEARNER_DISAPPROVE_FEEDBACK)

    /**
     * Returns the constant whose rawValue equals the input exactly, so a partial string like
     * "REVIEWER_SUBMIT" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): FeedBackSubType {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
