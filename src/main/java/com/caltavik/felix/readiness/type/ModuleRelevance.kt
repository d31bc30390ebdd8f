/*
 * Maps the ModuleRelevance schema strings REQ, OPT and NONE to constants, and falls back to
 * UNKNOWN__ for any other string.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class ModuleRelevance(val rawValue: String) {
  REQ("REQ"),

  OPT("OPT"),

  NONE("NONE"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ModuleRelevance", listOf("REQ", "OPT", "NONE"))

    fun knownValues(): Array<ModuleRelevance> = arrayOf(REQ, OPT, NONE)

    /**
     * Matches exactly, so "REQ" gives REQ and "req" gives UNKNOWN__. NONE is a real value here,
     * separate from the fallback.
     */
    fun safeValueOf(rawValue: String): ModuleRelevance {
      values().forEach {
        if (it.rawValue == rawValue) {
          return it
        }
      }

      return UNKNOWN__
    }
  }
}
