package com.caltavik.felix.coaching.type

import m9.i0_2

/**
 * The type is built with i0_2 here, where the other object types use n0_2.
 */
class CursorPaginatedResponse {
  companion object {
    val type: i0_2 = i0_2.a_2("CursorPaginatedResponse").a()

  }
}
