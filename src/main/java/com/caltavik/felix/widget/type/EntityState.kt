package com.caltavik.felix.widget.type

import m9.d0_2

enum class EntityState(val rawValue: String) {
  PUBLISHED("PUBLISHED"),
  ARCHIVED("ARCHIVED"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    /**
     * UNKNOWN__ is kept out of this list and out of knownValues.
     */
    val type: d0_2 = d0_2("EntityState", listOf("PUBLISHED", "ARCHIVED"))
    fun knownValues(): Array<EntityState> = arrayOf(PUBLISHED, ARCHIVED)

    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
