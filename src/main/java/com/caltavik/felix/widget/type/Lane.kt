package com.caltavik.felix.widget.type

import m9.n0_2

class Lane {
  companion object {
    /**
     * LaneElement lists PageSection and Grouper, but not Lane.
     */
    val type: n0_2 = n0_2.a_2("Lane")
        .a()
  }
}
