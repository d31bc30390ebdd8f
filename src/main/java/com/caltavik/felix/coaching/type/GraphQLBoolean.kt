package com.caltavik.felix.coaching.type

import m9.a0_2

public class GraphQLBoolean {
  public companion object {
    /**
     * Schema name "Boolean" is paired with the Kotlin type kotlin.Boolean.
     */
    public val type: a0_2 = a0_2("Boolean", "kotlin.Boolean")
  }
}
