package com.caltavik.felix.readiness.type

import m9.n0_2

class NotificationMutation {
  companion object {
    /**
     * Built once on first companion access; name string is fixed.
     */
    val type: n0_2 = n0_2.a_2("NotificationMutation").a()
  }
}
