package com.caltavik.felix.coaching.type

import m9.q0_2

/**
 * All three fields default to q0_2.a_2.b, so callers set only the ones they supply.
 */
data class RemediationInput(
  val entityId: q0_2<String> = q0_2.a_2.b,
  val seriesId: q0_2<String> = q0_2.a_2.b,
  val mtEntityType: q0_2<ModuleType> = q0_2.a_2.b
)
