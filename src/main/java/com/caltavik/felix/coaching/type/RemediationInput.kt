package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.Optional


/**
 * All three fields default to Optional.Absent, so callers set only the ones they supply.
 */
data class RemediationInput(
  val entityId: Optional<String?> = Optional.Absent,
  val seriesId: Optional<String?> = Optional.Absent,
  val mtEntityType: Optional<ModuleType?> = Optional.Absent
)
