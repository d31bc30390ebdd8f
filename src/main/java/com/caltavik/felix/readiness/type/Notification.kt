package com.caltavik.felix.readiness.type

import m9.i0_2

class Notification {
  companion object {
    /**
     * The name string does not follow the class name if renamed.
     */
    val type: i0_2 = i0_2.a_2("Notification").a()
  }
}
