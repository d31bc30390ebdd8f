package com.caltavik.felix.widget.type

import m9.n0_2

class GetRequest {
  companion object {
    /**
     * Reads Request.type during initialization, and DataRequest in turn reads this field.
     */
    val type: n0_2 = n0_2.a_2("GetRequest")
        .b(listOf(Request.type))
        .a()
  }
}
