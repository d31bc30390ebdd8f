package com.caltavik.felix.widget.type

import m9.d0_2

enum class ModuleRelevance(val rawValue: String) {
  REQ("REQ"),
  OPT("OPT"),
  NONE("NONE"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    val type: d0_2 = d0_2("ModuleRelevance", listOf("REQ", "OPT", "NONE"))
    fun knownValues(): Array<ModuleRelevance> = arrayOf(REQ, OPT, NONE)

    /**
     * NONE is a real value, and unmatched strings map to UNKNOWN__, never to NONE.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
