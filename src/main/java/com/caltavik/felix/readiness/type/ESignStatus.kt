/*
 * Maps a two-value schema enum to Kotlin constants; safeValueOf turns any unmatched raw string
 * into UNKNOWN__, which the descriptor and knownValues leave out.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class ESignStatus(
  val rawValue: String
) {
  PENDING("PENDING"),
  COMPLETED("COMPLETED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ESignStatus", listOf("PENDING", "COMPLETED"))

    fun knownValues(): Array<ESignStatus> = arrayOf(PENDING, COMPLETED)

    fun safeValueOf(rawValue: String): ESignStatus {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
