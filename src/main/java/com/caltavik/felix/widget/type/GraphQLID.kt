package com.caltavik.felix.widget.type

import m9.a0_2

class GraphQLID {
  companion object {
    /**
     * ID is paired with kotlin.String, the same as GraphQLString.
     */
    val type: a0_2 = a0_2("ID", "kotlin.String")
  }
}
