package com.caltavik.felix.coaching.type

import m9.n0_2

/**
 * The type value is built from a literal name matching this class.
 */
class CoachingSessionReviewerSettings {
  companion object {
    val type: n0_2 = n0_2.a_2("CoachingSessionReviewerSettings").a()

  }
}
