package com.caltavik.felix.basecoaching.type

import m9.n0_2

class Reviews {
  companion object {
    /**
     * Reading PaginatedResponse.type here initialises it before this value is built.
     */
    val type: n0_2 = n0_2.a_2(
      "Reviews"
    ).b(listOf(PaginatedResponse.type)).a()
  }
}
