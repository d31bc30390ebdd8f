package com.caltavik.felix.readiness.type

import m9.n0_2

class NotificationConnection {
  companion object {
    /**
     * Reading CursorPaginatedResponse.type initialises that companion before this one finishes.
     */
    val type: n0_2 = n0_2.a_2("NotificationConnection")
        .b(listOf(CursorPaginatedResponse.type)).a()
  }
}
