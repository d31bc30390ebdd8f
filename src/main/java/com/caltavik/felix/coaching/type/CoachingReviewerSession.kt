package com.caltavik.felix.coaching.type

import m9.n0_2

/**
 * This type alone also passes ModuleReviewerSession.type through b() before a().
 */
class CoachingReviewerSession {
  companion object {
    val type: n0_2 = n0_2.a_2("CoachingReviewerSession").b(listOf(ModuleReviewerSession.type)).a()

  }
}
