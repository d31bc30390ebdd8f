/*
 * Mirrors the schema enum ModuleRelevance and turns raw strings into its constants, with UNKNOWN__
 * as the fallback.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.EnumType


enum class ModuleRelevance(val rawValue: String) {
  REQ("REQ"),
  OPT("OPT"),
  NONE("NONE"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    /**
     * UNKNOWN__ is left out of both the schema list and knownValues.
     */
    val type: EnumType = EnumType("ModuleRelevance", listOf("REQ", "OPT", "NONE"))
    fun knownValues(): Array<ModuleRelevance> = arrayOf(REQ, OPT, NONE)

    /**
     * A linear scan over values(), so any unlisted string yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
