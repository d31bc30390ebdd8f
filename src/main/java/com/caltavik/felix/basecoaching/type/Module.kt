package com.caltavik.felix.basecoaching.type

import m9.i0_2

class Module {
  companion object {
    /**
     * Built with i0_2, as MissionActivityAttempt's and MissionReviewerSession's linked descriptors
     * are.
     */
    val type: i0_2 = i0_2.a_2("Module").a()
  }
}
