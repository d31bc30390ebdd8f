package com.caltavik.felix.readiness.type

import m9.i0_2

class Certification {
  companion object {
    /**
     * Uses i0_2 rather than n0_2 and is built from the name alone.
     */
    val type: i0_2 = i0_2.a_2("Certification").a()
  }
}
