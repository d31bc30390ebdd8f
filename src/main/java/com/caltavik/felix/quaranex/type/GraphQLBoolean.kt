package com.caltavik.felix.quaranex.type

import m9.a0_2

class GraphQLBoolean {
  companion object {
    /**
     * The first argument is "Boolean", not the class name GraphQLBoolean.
     */
    val type: a0_2 = a0_2(
    	"Boolean",
    	"kotlin.Boolean"
    )
  }
}
