/*
 * Maps a four-value schema enum to Kotlin constants; safeValueOf resolves raw strings and falls
 * back to UNKNOWN__, which the descriptor and knownValues omit.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class InvitationSubType(
  val rawValue: String
) {
  ENTITY_INVITATION("ENTITY_INVITATION"),
  SERIES_INVITATION("SERIES_INVITATION"),
  REVIEW_ASSIGNMENT("REVIEW_ASSIGNMENT"),
  BULK_MODULE_INVITATION("BULK_MODULE_INVITATION"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("InvitationSubType", listOf("ENTITY_INVITATION", "SERIES_INVITATION",
        "REVIEW_ASSIGNMENT", "BULK_MODULE_INVITATION"))

    fun knownValues(): Array<InvitationSubType> = arrayOf(ENTITY_INVITATION, SERIES_INVITATION,
        REVIEW_ASSIGNMENT, BULK_MODULE_INVITATION)

    /**
     * The match is exact over every constant, so "REVIEW_ASSIGNMENT" returns REVIEW_ASSIGNMENT,
     * while "review" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): InvitationSubType {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
