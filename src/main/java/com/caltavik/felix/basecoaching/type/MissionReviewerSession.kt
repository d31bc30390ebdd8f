package com.caltavik.felix.basecoaching.type

import m9.n0_2

class MissionReviewerSession {
  companion object {
    /**
     * Passes ModuleReviewerSession.type to b, linking the two descriptors.
     */
    val type: n0_2 = n0_2.a_2("MissionReviewerSession").b(listOf(ModuleReviewerSession.type)).a()
  }
}
