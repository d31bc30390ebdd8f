package com.caltavik.felix.quaranex.type

import m9.a0_2

class GraphQLID {
  companion object {
    /**
     * ID pairs with kotlin.String, so IDs are carried as strings, even numeric ones.
     */
    val type: a0_2 = a0_2(
    	"ID",
    	"kotlin.String"
    )
  }
}
