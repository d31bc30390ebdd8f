/*
 * Maps the AssetFileType raw strings FILE and PAGE to constants, falling back to UNKNOWN__.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.EnumType


enum class AssetFileType(val rawValue: String) {
  FILE("FILE"),
  PAGE("PAGE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out here and from knownValues, so it marks only unrecognised values.
     */
    val type: EnumType = EnumType(
    	"AssetFileType",
    	listOf("FILE", "PAGE")
    )

    fun knownValues(): Array<AssetFileType> {
      return arrayOf(FILE, PAGE)
    }

    fun safeValueOf(rawValue: String): AssetFileType {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
