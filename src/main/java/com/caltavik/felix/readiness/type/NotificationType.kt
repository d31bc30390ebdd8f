package com.caltavik.felix.readiness.type

import m9.d0_2

/**
 * UPDATE shares its string with ModuleType.UPDATE, but the enums are distinct types.
 */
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
    /**
     * Seven values, UNKNOWN__ excluded; keep in step with knownValues.
     */
    val type: d0_2 = d0_2("NotificationType", listOf("INVITATION", "ANNOUNCEMENT", "REMINDER", "SCHEDULE",
        "FEEDBACK", "UPDATE", "QNA"))

    fun knownValues(): Array<NotificationType> = arrayOf(INVITATION, ANNOUNCEMENT, REMINDER, SCHEDULE, FEEDBACK, UPDATE,
        QNA)

    /**
     * Unknown, empty or wrongly cased strings return UNKNOWN__ instead of throwing.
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
