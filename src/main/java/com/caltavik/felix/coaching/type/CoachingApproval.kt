package com.caltavik.felix.coaching.type

import m9.n0_2

/**
 * Only a companion type value, built from a literal name string.
 */
class CoachingApproval {
  companion object {
    val type: n0_2 = n0_2.a_2("CoachingApproval").a()

  }
}
