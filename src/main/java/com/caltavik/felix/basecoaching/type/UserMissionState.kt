/*
 * Kotlin form of the UserMissionState GraphQL enum, with four schema values; unrecognised raw
 * strings become UNKNOWN__.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class UserMissionState(val rawValue: String) {
  NOT_STARTED("NOT_STARTED"),
  IN_PROGRESS("IN_PROGRESS"),
  SUBMITTED("SUBMITTED"),
  COMPLETED("COMPLETED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "UserMissionState",
      listOf("NOT_STARTED", "IN_PROGRESS", "SUBMITTED", "COMPLETED")
    )

    fun knownValues(): Array<UserMissionState> = arrayOf(NOT_STARTED, IN_PROGRESS, SUBMITTED,
        COMPLETED)

    /**
     * Only these four names match, so "REVIEW_IN_PROGRESS", which is valid for
     * UserMissionAttemptState, yields UNKNOWN__ here.
     */
    fun safeValueOf(rawValue: String): UserMissionState = values().firstOrNull {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
