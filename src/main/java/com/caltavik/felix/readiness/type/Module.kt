package com.caltavik.felix.readiness.type

import m9.i0_2

class Module {
  companion object {
    /**
     * Built once, on first access to the companion; the name string is fixed.
     */
    val type: i0_2 = i0_2.a_2("Module").a()
  }
}
