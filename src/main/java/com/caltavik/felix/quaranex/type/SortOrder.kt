/*
 * Maps the ASC and DESC sort directions onto enum constants. Unrecognised input falls back to
 * UNKNOWN__, which the schema list leaves out.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.EnumType

/**
 * sort order
 */
public enum class SortOrder(
  public val rawValue: String,
) {
  ASC("ASC"),
  DESC("DESC"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("SortOrder", listOf(
        "ASC",
        "DESC"
      )
    )

    public fun knownValues(): Array<SortOrder> = arrayOf(
        ASC,
        DESC,
    )

    /**
     * The match is case-sensitive, so "DESC" gives DESC but "desc" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): SortOrder =
        values().firstOrNull {
          it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
