/*
 * Maps raw certification state strings to ACTIVE or INACTIVE, with UNKNOWN__ as a fallback left
 * out of the EnumType list.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


/**
 * State of certification
 */
enum class CertificationState(rawValue: String) {
  ACTIVE("ACTIVE"),
  INACTIVE("INACTIVE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  val rawValue: String

  companion object {
    val type: EnumType = EnumType("CertificationState", listOf("ACTIVE", "INACTIVE"))

    /**
     * "ACTIVE" gives ACTIVE, while "active" gives UNKNOWN__ because matching is case-sensitive.
     */
    fun safeValueOf(rawValue: String): CertificationState = values().find { it.rawValue == rawValue
        }
        ?: UNKNOWN__

    fun knownValues() = arrayOf(ACTIVE,INACTIVE)
  }

  init {
    this.rawValue = rawValue
  }
}
