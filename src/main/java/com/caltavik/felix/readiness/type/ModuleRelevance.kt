package com.caltavik.felix.readiness.type

import m9.d0_2

enum class ModuleRelevance(val rawValue: String) {
  REQ("REQ"),

  OPT("OPT"),

  NONE("NONE"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out here and in knownValues; only REQ, OPT and NONE are listed.
     */
    val type: d0_2 = d0_2("ModuleRelevance", listOf("REQ", "OPT", "NONE"))

    fun knownValues(): Array<ModuleRelevance> = arrayOf(REQ, OPT, NONE)

    /**
     * Case-sensitive; "req" or an empty string return UNKNOWN__ rather than throwing.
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
