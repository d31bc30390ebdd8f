/*
 * Maps the QnaSubType GraphQL enum's string values to Kotlin constants, with schema metadata and a
 * lenient string lookup.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType

enum class QnaSubType(val rawValue: String) {
  ANSWER_ON_Q("ANSWER_ON_Q"),
  LIKE_Q("LIKE_Q"),
  LIKE_ANS("LIKE_ANS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Type metadata
     */
    val type: EnumType = EnumType("QnaSubType", listOf(ANSWER_ON_Q.rawValue, LIKE_Q.rawValue, LIKE_ANS.rawValue))

    fun knownValues(): Array<QnaSubType> {
      return arrayOf(
        ANSWER_ON_Q,
        LIKE_Q,
        LIKE_ANS
      )
    }

    /**
     * Uses an exact, case-sensitive match over the known values, so "like_q" and "UNKNOWN__"
     * itself both fall through to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): QnaSubType = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
 }
