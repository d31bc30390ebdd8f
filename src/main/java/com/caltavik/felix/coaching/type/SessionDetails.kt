package com.caltavik.felix.coaching.type

import m9.n0_2
import n80.s_2

class SessionDetails {
  companion object {
    /**
     * Built from the name "SessionDetails" plus CursorPaginatedResponse's companion type value.
     */
    val type: n0_2 = n0_2.a_2("SessionDetails").b(s_2.e(
        com.caltavik.felix.coaching.type.CursorPaginatedResponse.Companion.type)).a()
  }
}
