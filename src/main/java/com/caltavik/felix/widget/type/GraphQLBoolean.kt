package com.caltavik.felix.widget.type

import m9.a0_2

class GraphQLBoolean {
  companion object {
    /**
     * Schema name "Boolean" is paired with the Kotlin type name, given as a string.
     */
    val type: a0_2 = a0_2("Boolean", "kotlin.Boolean")
  }
}
