/*
 * Kotlin form of the TopMissionsDisplay GraphQL enum, with three schema values plus a UNKNOWN__
 * fallback for raw strings it does not recognise.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class TopMissionsDisplay(val rawValue: String) {
  ALWAYS("ALWAYS"),
  NEVER("NEVER"),
  AFTER_SUBMISSION("AFTER_SUBMISSION"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "TopMissionsDisplay",
      listOf("ALWAYS", "NEVER", "AFTER_SUBMISSION")
    )

    /**
     * Returns only the three schema values, leaving out UNKNOWN__.
     */
    fun knownValues(): Array<TopMissionsDisplay> = arrayOf(ALWAYS, NEVER, AFTER_SUBMISSION)

    fun safeValueOf(rawValue: String): TopMissionsDisplay = values().firstOrNull {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
