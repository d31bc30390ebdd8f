package com.caltavik.felix.quaranex.type

import m9.a0_2

class GraphQLInt {
  companion object {
    /**
     * kotlin.Int is 32-bit, so it holds values from -2147483648 to 2147483647.
     */
    val type: a0_2 = a0_2(
    	"Int",
    	"kotlin.Int"
    )
  }
}
