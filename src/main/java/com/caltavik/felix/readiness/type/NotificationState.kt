/*
 * Maps the NotificationState schema strings UNREAD, READ and DELETE to constants, and UNKNOWN__
 * takes any unlisted string.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class NotificationState(val rawValue: String) {
  UNREAD("UNREAD"),

  READ("READ"),

  DELETE("DELETE"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("NotificationState", listOf("UNREAD", "READ", "DELETE"))

    fun knownValues(): Array<NotificationState> = arrayOf(UNREAD, READ, DELETE)

    /**
     * knownValues returns three constants, but this scan covers four. Unmatched input such as
     * "ARCHIVED" therefore comes back as UNKNOWN__ instead of throwing, as valueOf would.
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
