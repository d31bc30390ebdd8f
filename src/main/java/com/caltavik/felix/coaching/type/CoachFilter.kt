package com.caltavik.felix.coaching.type

import m9.q0_2

/**
 * Only sessionNo has a default; the other four fields must be passed.
 */
data class CoachFilter(
  val userData: UserMetaData,
  val moduleId: String,
  val meetingId: String,
  val sessionNo: q0_2<Int> = q0_2.a_2.b,
  val action: String,
)
