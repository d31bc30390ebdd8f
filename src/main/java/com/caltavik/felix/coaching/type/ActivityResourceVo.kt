package com.caltavik.felix.coaching.type

import m9.q0_2

/**
 * Both fields have defaults, so ActivityResourceVo() compiles with no arguments.
 */
data class ActivityResourceVo(
  val id: q0_2<String> = q0_2.a_2.b,
  val type: q0_2<ActivityResourceType> = q0_2.a_2.b,
)
