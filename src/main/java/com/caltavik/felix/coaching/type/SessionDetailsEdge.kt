package com.caltavik.felix.coaching.type

import m9.n0_2
import n80.s_2

class SessionDetailsEdge {
  companion object {
    /**
     * Built from the name "SessionDetailsEdge" plus Edge's companion type value.
     */
    val type: n0_2 = n0_2.a_2("SessionDetailsEdge").b(s_2.e(Edge.type)).a()
  }
}
