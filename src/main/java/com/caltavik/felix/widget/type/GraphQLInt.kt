package com.caltavik.felix.widget.type

import m9.a0_2

class GraphQLInt {
  companion object {
    /**
     * kotlin.Int holds 32-bit values, from -2147483648 to 2147483647.
     */
    val type: a0_2 = a0_2("Int", "kotlin.Int")
  }
}
