/*
 * Maps the asset sort-field names used in GraphQL onto enum constants, with a fallback for names
 * the client does not recognise. The schema descriptor and knownValues() list the same seven names
 * and both leave out UNKNOWN__.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.EnumType

/**
 * Specifies possible fields on which to sort assets
 */
public enum class RepAssetSortFields(
  public val rawValue: String,
) {
  UPDATED_ON("UPDATED_ON"),
  NAME("NAME"),
  RATING("RATING"),
  VIEWS("VIEWS"),
  SHARES("SHARES"),
  TOTAL_VIEWS("TOTAL_VIEWS"),
  RELEVANCE("RELEVANCE"),
  /**
   * Catch-all returned by safeValueOf for raw values that match no other constant; it is not
   * listed in the schema.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
      "RepAssetSortFields",
      listOf(
        "UPDATED_ON",
        "NAME",
        "RATING",
        "VIEWS",
        "SHARES",
        "TOTAL_VIEWS",
        "RELEVANCE"
      )
    )

    public fun knownValues(): Array<RepAssetSortFields> = arrayOf(
        UPDATED_ON,
        NAME,
        RATING,
        VIEWS,
        SHARES,
        TOTAL_VIEWS,
        RELEVANCE,
    )

    /**
     * Matching is exact and case-sensitive, so "RATING" gives RATING while "rating" gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): RepAssetSortFields =
        values().firstOrNull {
          it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
