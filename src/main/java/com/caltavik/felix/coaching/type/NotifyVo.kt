package com.caltavik.felix.coaching.type

import m9.q0_2

/**
 * Both fields default to q0_2.a_2.b, so either can be left out when constructing.
 */
data class NotifyVo(
  val notifyReviewer: q0_2<Boolean> = q0_2.a_2.b,
  val notifyBefore: q0_2<Int> = q0_2.a_2.b
)
