package com.caltavik.felix.readiness.type

import m9.n0_2

class NotificationEdge {
  companion object {
    /**
     * Edge.type is read here, so Edge's companion initialises first.
     */
    val type: n0_2 = n0_2.a_2("NotificationEdge").b(listOf(Edge.type)).a()
  }
}
