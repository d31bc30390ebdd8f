/*
 * Input object needing userData, moduleId, meetingId and action; only sessionNo may stay
 * Optional.Absent.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.Optional


data class CoachFilter(
  val userData: UserMetaData,
  val moduleId: String,
  val meetingId: String,
  val sessionNo: Optional<Int?> = Optional.Absent,
  val action: String,
)
