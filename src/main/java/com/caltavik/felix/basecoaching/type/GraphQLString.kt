package com.caltavik.felix.basecoaching.type

import m9.a0_2

class GraphQLString {
  companion object {
    /**
     * Same Kotlin type as GraphQLID; only the schema name differs.
     */
    val type: a0_2 = a0_2("String", "kotlin.String")
  }
}
