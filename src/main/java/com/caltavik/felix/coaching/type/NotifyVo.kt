package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.Optional


/**
 * Both fields default to Optional.Absent, so either can be left out when constructing.
 */
data class NotifyVo(
  val notifyReviewer: Optional<Boolean?> = Optional.Absent,
  val notifyBefore: Optional<Int?> = Optional.Absent
)
