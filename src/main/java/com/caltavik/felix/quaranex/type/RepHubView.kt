/*
 * Maps the preferred hub view names onto enum constants. Any name the client does not recognise
 * becomes UNKNOWN__. That fallback is left out of both the schema list and knownValues().
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.EnumType

/**
 * Preferred view: hub experience page or asset list
 */
public enum class RepHubView(
  public val rawValue: String,
) {
  HUB_EXPERIENCE_PAGE_VIEW("HUB_EXPERIENCE_PAGE_VIEW"),
  ASSET_LIST_VIEW("ASSET_LIST_VIEW"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("RepHubView", listOf(
        "HUB_EXPERIENCE_PAGE_VIEW",
        "ASSET_LIST_VIEW"
      )
    )

    public fun knownValues(): Array<RepHubView> = arrayOf(
        HUB_EXPERIENCE_PAGE_VIEW,
        ASSET_LIST_VIEW,
    )

    /**
     * Scans every constant for an exact, case-sensitive match, so "ASSET_LIST_VIEW" gives
     * ASSET_LIST_VIEW and any other string gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): RepHubView =
        values().firstOrNull {
          it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
