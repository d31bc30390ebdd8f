/*
 * Mirrors the schema enum ListModuleSortField, which lists six sort keys, and turns raw strings
 * into its constants, with UNKNOWN__ as the fallback.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.EnumType


enum class ListModuleSortField(val rawValue: String) {
  MODULE_NAME("MODULE_NAME"),
  ADDED_ON("ADDED_ON"),
  LAST_ACTIVITY_ON("LAST_ACTIVITY_ON"),
  DUE_ON("DUE_ON"),
  COMPLETION_TIME("COMPLETION_TIME"),
  AGGREGATE_RATING("AGGREGATE_RATING"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    /**
     * The order here matches knownValues, and UNKNOWN__ is absent from both, so this list keeps
     * the six schema values only.
     */
    val type: EnumType = EnumType("ListModuleSortField", listOf("MODULE_NAME", "ADDED_ON", "LAST_ACTIVITY_ON", "DUE_ON", "COMPLETION_TIME", "AGGREGATE_RATING"))
    fun knownValues(): Array<ListModuleSortField> = arrayOf(MODULE_NAME, ADDED_ON, LAST_ACTIVITY_ON, DUE_ON, COMPLETION_TIME, AGGREGATE_RATING)

    /**
     * The match is exact and case-sensitive, so "due_on" yields UNKNOWN__ rather than DUE_ON.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
