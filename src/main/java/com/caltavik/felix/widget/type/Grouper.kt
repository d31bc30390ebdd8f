package com.caltavik.felix.widget.type

import m9.n0_2

class Grouper {
  companion object {
    /**
     * Grouper is also one of the two types listed in LaneElement.
     */
    val type: n0_2 = n0_2.a_2("Grouper")
        .a()
  }
}
