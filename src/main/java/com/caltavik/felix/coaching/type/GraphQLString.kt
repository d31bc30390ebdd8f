package com.caltavik.felix.coaching.type

import m9.a0_2

public class GraphQLString {
  public companion object {
    /**
     * Schema name "String" is paired with the Kotlin type kotlin.String.
     */
    public val type: a0_2 = a0_2("String", "kotlin.String")
  }
}
