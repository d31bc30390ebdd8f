package com.caltavik.felix.basecoaching.type

import m9.n0_2

class TopSubmissionSettings {
  companion object {
    /**
     * Unlike TopMissionsDisplay, this is built with n0_2, not d0_2 with a name list.
     */
    val type: n0_2 = n0_2.a_2(
      "TopSubmissionSettings"
    ).a()
  }
}
