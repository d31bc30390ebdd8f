/*
 * Maps the TimePeriodUnitType GraphQL enum, from SECOND up to YEAR plus DAY_OF_MONTH and NONE,
 * onto Kotlin. UNKNOWN__ absorbs any unrecognised raw value.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class TimePeriodUnitType(val rawValue: String) {
  SECOND("SECOND"),
  MINUTE("MINUTE"),
  HOUR("HOUR"),
  DAY("DAY"),
  WEEK("WEEK"),
  MONTH("MONTH"),
  YEAR("YEAR"),
  DAY_OF_MONTH("DAY_OF_MONTH"),
  NONE("NONE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "TimePeriodUnitType",
      listOf("SECOND", "MINUTE", "HOUR", "DAY", "WEEK", "MONTH", "YEAR",
          "DAY_OF_MONTH", "NONE")
    )

    fun knownValues(): Array<TimePeriodUnitType> = arrayOf(SECOND, MINUTE, HOUR, DAY, WEEK,
        MONTH, YEAR, DAY_OF_MONTH, NONE)

    /**
     * Scans every constant for an exact match: "DAY_OF_MONTH" returns DAY_OF_MONTH, while "DAYS"
     * or "day" fall back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TimePeriodUnitType = values().firstOrNull {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
