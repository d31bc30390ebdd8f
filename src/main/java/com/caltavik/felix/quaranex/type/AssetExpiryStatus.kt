/*
 * Maps the AssetExpiryStatus enum's raw strings to Kotlin constants, with UNKNOWN__ as the
 * fallback.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.EnumType


enum class AssetExpiryStatus(val rawValue: String) {
  EXPIRING_SOON("EXPIRING_SOON"),
  EXPIRED("EXPIRED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
    	"AssetExpiryStatus",
    	listOf("EXPIRING_SOON", "EXPIRED")
    )

    fun knownValues(): Array<AssetExpiryStatus> {
      return arrayOf(EXPIRING_SOON, EXPIRED)
    }

    /**
     * The match is exact and case-sensitive, so any unlisted string, such as "expired", yields
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): AssetExpiryStatus {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
