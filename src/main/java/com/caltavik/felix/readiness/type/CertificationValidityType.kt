/*
 * Maps a three-value schema enum to Kotlin constants; the type descriptor and knownValues list
 * only those three and leave out UNKNOWN__.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class CertificationValidityType(
  val rawValue: String
) {
  ALWAYS_VALID("ALWAYS_VALID"),
  RELATIVE("RELATIVE"),
  ABSOLUTE("ABSOLUTE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType =
        EnumType("CertificationValidityType", listOf("ALWAYS_VALID", "RELATIVE", "ABSOLUTE"))

    fun knownValues(): Array<CertificationValidityType> = arrayOf(ALWAYS_VALID, RELATIVE, ABSOLUTE)

    /**
     * The match is exact and case-sensitive; for example, "relative" returns UNKNOWN__, not
     * RELATIVE.
     */
    fun safeValueOf(rawValue: String): CertificationValidityType {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
