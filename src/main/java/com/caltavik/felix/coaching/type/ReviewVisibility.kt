/*
 * Converts ReviewVisibility strings to constants, and unrecognised strings become UNKNOWN__
 * instead of throwing.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.EnumType

enum class ReviewVisibility(val rawValue: String) {
  ALWAYS("ALWAYS"),

  NEVER("NEVER"),

  AFTER_SUBMISSION("AFTER_SUBMISSION"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        "ReviewVisibility", listOf("ALWAYS", "NEVER", "AFTER_SUBMISSION")
        )

    fun knownValues(): Array<ReviewVisibility> = arrayOf(
        ALWAYS, NEVER, AFTER_SUBMISSION
    )

    /**
     * "AFTER_SUBMISSION" returns AFTER_SUBMISSION, and any unlisted string returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ReviewVisibility = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
