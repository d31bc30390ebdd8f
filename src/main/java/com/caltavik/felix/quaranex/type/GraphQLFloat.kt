package com.caltavik.felix.quaranex.type

import m9.a0_2

class GraphQLFloat {
  companion object {
    /**
     * Paired with kotlin.Float, a 32-bit type, not with kotlin.Double.
     */
    val type: a0_2 = a0_2(
    	"Float",
    	"kotlin.Float"
    )
  }
}
