package com.caltavik.felix.readiness.type

import m9.d0_2

enum class NotificationState(val rawValue: String) {
  UNREAD("UNREAD"),

  READ("READ"),

  DELETE("DELETE"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Excludes UNKNOWN__; DELETE is a listed state, not a removal.
     */
    val type: d0_2 = d0_2("NotificationState", listOf("UNREAD", "READ", "DELETE"))

    fun knownValues(): Array<NotificationState> = arrayOf(UNREAD, READ, DELETE)

    /**
     * Case-sensitive exact match; "read" or "" give UNKNOWN__, never an exception.
     */
    fun safeValueOf(rawValue: String): NotificationState {
      values().forEach {
        if (it.rawValue == rawValue) {
          return it
        }
      }

      return UNKNOWN__
    }
  }
}
