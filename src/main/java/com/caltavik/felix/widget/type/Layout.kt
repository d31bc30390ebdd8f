package com.caltavik.felix.widget.type

import m9.n0_2

class Layout {
  companion object {
    /**
     * Name only, built the same way as Lane and Grouper.
     */
    val type: n0_2 = n0_2.a_2("Layout")
        .a()
  }
}
