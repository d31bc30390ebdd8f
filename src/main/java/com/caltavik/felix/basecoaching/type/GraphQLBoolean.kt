package com.caltavik.felix.basecoaching.type

import m9.a0_2

class GraphQLBoolean {
  companion object {
    /**
     * Schema name is "Boolean"; the GraphQL prefix exists only in the class name.
     */
    val type: a0_2 = a0_2("Boolean", "kotlin.Boolean")
  }
}
