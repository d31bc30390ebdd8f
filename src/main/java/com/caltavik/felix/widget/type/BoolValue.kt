package com.caltavik.felix.widget.type

import m9.n0_2

class BoolValue {
  companion object {
    /**
     * One shared instance for the class, named by the string "BoolValue".
     */
    val type: n0_2 = n0_2.a_2("BoolValue").a()
  }
}
