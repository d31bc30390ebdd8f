/*
 * Maps the seven NotificationType schema strings, from INVITATION to QNA, to constants, with
 * UNKNOWN__ for anything else. The companion pairs the Apollo EnumType descriptor with two lookup
 * helpers.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class NotificationType(val rawValue: String) {
  INVITATION("INVITATION"),

  ANNOUNCEMENT("ANNOUNCEMENT"),

  REMINDER("REMINDER"),

  SCHEDULE("SCHEDULE"),

  FEEDBACK("FEEDBACK"),

  UPDATE("UPDATE"),

  QNA("QNA"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("NotificationType", listOf("INVITATION", "ANNOUNCEMENT", "REMINDER", "SCHEDULE",
        "FEEDBACK", "UPDATE", "QNA"))

    fun knownValues(): Array<NotificationType> = arrayOf(INVITATION, ANNOUNCEMENT, REMINDER, SCHEDULE, FEEDBACK, UPDATE,
        QNA)

    /**
     * Uses case-sensitive equality on rawValue, so "QNA" gives QNA while "QnA" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): NotificationType {
      values().forEach {
        if (it.rawValue == rawValue) {
          return it
        }
      }

      return UNKNOWN__
    }
  }
}
