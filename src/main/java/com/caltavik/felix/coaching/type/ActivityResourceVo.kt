/*
 * Input object whose fields default to Optional.Absent, which is distinct from
 * Optional.Present(null).
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.Optional


data class ActivityResourceVo(
  val id: Optional<String?> = Optional.Absent,
  val type: Optional<ActivityResourceType?> = Optional.Absent,
)
