package com.caltavik.felix.basecoaching.type

import m9.a0_2

class GraphQLInt {
  companion object {
    /**
     * Int maps to kotlin.Int, a 32-bit signed Kotlin type.
     */
    val type: a0_2 = a0_2("Int", "kotlin.Int")
  }
}
