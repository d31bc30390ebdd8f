/*
 * Mirrors the schema enum ESignStatus and turns raw strings into its constants, with UNKNOWN__ as
 * the fallback.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.EnumType


enum class ESignStatus(val rawValue: String) {
  PENDING("PENDING"),
  COMPLETED("COMPLETED"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    /**
     * UNKNOWN__ is left out of both the schema list and knownValues.
     */
    val type: EnumType = EnumType("ESignStatus", listOf("PENDING", "COMPLETED"))
    fun knownValues(): Array<ESignStatus> = arrayOf(PENDING, COMPLETED)

    /**
     * A linear scan over values(), so any unlisted string yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
