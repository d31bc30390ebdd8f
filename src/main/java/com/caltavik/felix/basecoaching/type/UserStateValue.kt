/*
 * Maps the UserStateValue GraphQL enum onto Kotlin, with four schema values and a UNKNOWN__
 * fallback for other raw strings.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.EnumType


enum class UserStateValue(val rawValue: String) {
  ADDED("ADDED"),
  REGISTERED("REGISTERED"),
  ACTIVE("ACTIVE"),
  DEACTIVATED("DEACTIVATED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "UserStateValue",
      listOf("ADDED", "REGISTERED", "ACTIVE", "DEACTIVATED")
    )

    /**
     * Omits UNKNOWN__, so it holds exactly the names given to type.
     */
    fun knownValues(): Array<UserStateValue> = arrayOf(ADDED, REGISTERED, ACTIVE, DEACTIVATED)

    fun safeValueOf(rawValue: String): UserStateValue = values().firstOrNull {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
