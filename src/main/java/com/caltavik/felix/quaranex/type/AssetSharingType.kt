/*
 * Maps the AssetSharingType raw strings INTERNAL and EXTERNAL to constants, with UNKNOWN__ as the
 * fallback.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.EnumType


enum class AssetSharingType(val rawValue: String) {
  INTERNAL("INTERNAL"),
  EXTERNAL("EXTERNAL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
    	"AssetSharingType",
    	listOf("INTERNAL", "EXTERNAL")
    )

    fun knownValues(): Array<AssetSharingType> {
      return arrayOf(INTERNAL, EXTERNAL)
    }

    /**
     * Searches every entry in turn; "UNKNOWN__" or any unmatched string, such as "internal",
     * returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): AssetSharingType {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
