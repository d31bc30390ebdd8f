package com.caltavik.felix.widget.type

import m9.a0_2

class GraphQLString {
  companion object {
    /**
     * Shares kotlin.String with GraphQLID, so only the first name tells them apart.
     */
    val type: a0_2 = a0_2("String", "kotlin.String")
  }
}
