package com.caltavik.felix.coaching.type

import m9.n0_2

/**
 * Holds only a companion type value, built from the literal name "ActiveClosedSessionStats".
 */
class ActiveClosedSessionStats {
  companion object {
    val type: n0_2 = n0_2.a_2("ActiveClosedSessionStats").a()

  }
}
