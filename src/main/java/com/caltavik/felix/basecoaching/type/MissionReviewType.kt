/*
 * Maps the MissionReviewType GraphQL enum onto Kotlin; safeValueOf resolves raw strings, and
 * anything other than OPTIONAL or MANDATORY becomes UNKNOWN__.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class MissionReviewType(
  val rawValue: String
) {
  OPTIONAL("OPTIONAL"),
  MANDATORY("MANDATORY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("MissionReviewType", listOf("OPTIONAL", "MANDATORY"))

    fun knownValues(): Array<MissionReviewType> = values().filterNot { it == UNKNOWN__ }.toTypedArray()

    /**
     * The lookup is exact and case-sensitive, so "Mandatory" returns UNKNOWN__ rather than
     * MANDATORY.
     */
    fun safeValueOf(rawValue: String): MissionReviewType {
      for (enumValue in knownValues()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return UNKNOWN__
    }
  }
}
