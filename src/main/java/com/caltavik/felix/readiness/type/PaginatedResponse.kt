package com.caltavik.felix.readiness.type

import m9.i0_2

class PaginatedResponse {
  companion object {
    /**
     * Built once on first companion access; name string is fixed.
     */
    val type: i0_2 = i0_2.a_2("PaginatedResponse").a()
  }
}
