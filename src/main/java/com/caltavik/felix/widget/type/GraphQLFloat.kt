package com.caltavik.felix.widget.type

import m9.a0_2

class GraphQLFloat {
  companion object {
    /**
     * Float here is paired with kotlin.Float, not kotlin.Double.
     */
    val type: a0_2 = a0_2("Float", "kotlin.Float")
  }
}
