package com.caltavik.felix.basecoaching.type

import m9.a0_2

class GraphQLID {
  companion object {
    /**
     * ID maps to kotlin.String, the same Kotlin type as GraphQLString.
     */
    val type: a0_2 = a0_2("ID", "kotlin.String")
  }
}
