package com.caltavik.felix.widget.type

import m9.n0_2

class Dashboard {
  companion object {
    /**
     * One shared instance for the class, named by the string "Dashboard".
     */
    val type: n0_2 = n0_2.a_2("Dashboard").a()
  }
}
