package com.caltavik.felix.quaranex.type

import m9.a0_2

class GraphQLString {
  companion object {
    /**
     * The first argument is "String", not the class name GraphQLString.
     */
    val type: a0_2 = a0_2(
    	"String",
    	"kotlin.String"
    )
  }
}
