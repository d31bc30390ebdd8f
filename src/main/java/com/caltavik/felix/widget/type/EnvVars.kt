package com.caltavik.felix.widget.type

import m9.n0_2

class EnvVars {
  companion object {
    /**
     * Name only; nothing is passed between a_2 and a.
     */
    val type: n0_2 = n0_2.a_2("EnvVars")
        .a()
  }
}
