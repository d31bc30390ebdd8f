/*
 * Mirrors the schema's ComparatorType enum, mapping raw strings to constants and falling back to
 * UNKNOWN__ for strings that are not listed.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.EnumType


enum class ComparatorType(public val rawValue: String) {
  EQUAL_TO("EQUAL_TO"),

  GREATER_THAN_OR_EQUAL_TO("GREATER_THAN_OR_EQUAL_TO"),

  GREATER_THAN("GREATER_THAN"),

  LESS_THAN("LESS_THAN"),

  LESS_THAN_OR_EQUAL_TO("LESS_THAN_OR_EQUAL_TO"),

  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * UNKNOWN__ is left out of this descriptor and out of knownValues, as it is not a schema
     * value.
     */
    public val type: EnumType = EnumType(
      name = "ComparatorType",
      values = listOf(
        "EQUAL_TO",
        "GREATER_THAN_OR_EQUAL_TO",
        "GREATER_THAN",
        "LESS_THAN",
        "LESS_THAN_OR_EQUAL_TO"
      )
    )

    public fun knownValues(): Array<ComparatorType> = arrayOf(
      EQUAL_TO,
      GREATER_THAN_OR_EQUAL_TO,
      GREATER_THAN,
      LESS_THAN,
      LESS_THAN_OR_EQUAL_TO
    )

    /**
     * Exact, case-sensitive match over every constant: "LESS_THAN" returns LESS_THAN, while
     * "less_than" returns UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): ComparatorType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
