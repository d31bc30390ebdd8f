/*
 * Maps the search-result kinds reported by GraphQL onto enum constants, and falls back to
 * UNKNOWN__ for any value the client does not recognise. The schema list and knownValues() share
 * the same six names, and neither includes the fallback.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.EnumType

/**
 * Type of results returned
 */
public enum class RepRefAssetSearchResultType(
  public val rawValue: String,
) {
  CONTENT("CONTENT"),
  ATTRIBUTE("ATTRIBUTE"),
  DESCRIPTION("DESCRIPTION"),
  SHARING_TYPE("SHARING_TYPE"),
  TITLE("TITLE"),
  HUB_NAMES("HUB_NAMES"),
  /**
   * Stands in for any raw value not among the six known kinds, so new server values do not cause a
   * crash.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
      "RepRefAssetSearchResultType",
      listOf(
        "CONTENT",
        "ATTRIBUTE",
        "DESCRIPTION",
        "SHARING_TYPE",
        "TITLE",
        "HUB_NAMES"
      )
    )

    public fun knownValues(): Array<RepRefAssetSearchResultType> = arrayOf(
        CONTENT,
        ATTRIBUTE,
        DESCRIPTION,
        SHARING_TYPE,
        TITLE,
        HUB_NAMES,
    )

    /**
     * Uses exact string equality over all constants, for example "HUB_NAMES" gives HUB_NAMES and
     * "hub_names" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): RepRefAssetSearchResultType =
        values().firstOrNull {
          it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
