package com.caltavik.felix.widget.type

import m9.d0_2

enum class ESignStatus(val rawValue: String) {
  PENDING("PENDING"),
  COMPLETED("COMPLETED"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    val type: d0_2 = d0_2("ESignStatus", listOf("PENDING", "COMPLETED"))
    fun knownValues(): Array<ESignStatus> = arrayOf(PENDING, COMPLETED)

    /**
     * Any other string, lowercase "pending" included, yields UNKNOWN__ rather than an exception.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
