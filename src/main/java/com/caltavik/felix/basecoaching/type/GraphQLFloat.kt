package com.caltavik.felix.basecoaching.type

import m9.a0_2

class GraphQLFloat {
  companion object {
    /**
     * Maps the Float name to kotlin.Float rather than kotlin.Double.
     */
    val type: a0_2 = a0_2("Float", "kotlin.Float")
  }
}
