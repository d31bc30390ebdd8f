package com.caltavik.felix.readiness.type

import m9.n0_2

class NotificationQuery {
  companion object {
    /**
     * The name string is independent of the class name.
     */
    val type: n0_2 = n0_2.a_2("NotificationQuery").a()
  }
}
