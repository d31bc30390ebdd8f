/*
 * Holds one known announcement subtype plus the UNKNOWN__ fallback, with each constant's rawValue
 * equal to its name.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class AnnouncementSubType(rawValue: String) {
  BROADCAST_ANNOUNCEMENT("BROADCAST_ANNOUNCEMENT"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  val rawValue: String

  companion object {
    val type: EnumType = EnumType("AnnouncementSubType", listOf("BROADCAST_ANNOUNCEMENT"))

    /**
     * Searches every constant, so the literal "UNKNOWN__" also maps to UNKNOWN__, as does any
     * unmatched string.
     */
    fun safeValueOf(rawValue: String): AnnouncementSubType = values().find { it.rawValue == rawValue
        }
        ?: UNKNOWN__

    fun knownValues() = arrayOf(BROADCAST_ANNOUNCEMENT)
  }

  init {
    this.rawValue = rawValue
  }
}
