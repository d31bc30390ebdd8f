/*
 * Maps the DueDateExpiryAction GraphQL enum onto Kotlin; safeValueOf turns a raw server string
 * into a constant and never throws on an unlisted value.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class DueDateExpiryAction(
  val rawValue: String
) {
  DISAPPEAR("DISAPPEAR"),
  FREEZE("FREEZE"),
  NONE("NONE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DueDateExpiryAction", listOf("DISAPPEAR",
        "FREEZE",
        "NONE"))

    /**
     * Drops UNKNOWN__, so that safeValueOf can return it only as a fallback and never as a match.
     */
    fun knownValues(): Array<DueDateExpiryAction> = values().filterNot { it == UNKNOWN__ }.toTypedArray()

    /**
     * The match is case-sensitive: "FREEZE" returns FREEZE, but "freeze" falls through to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): DueDateExpiryAction {
      for (enumValue in knownValues()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return UNKNOWN__
    }
  }
}
