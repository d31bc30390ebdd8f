package com.caltavik.felix.coaching.type

import m9.a0_2

public class GraphQLID {
  public companion object {
    /**
     * IDs are carried as kotlin.String, never as a number type.
     */
    public val type: a0_2 = a0_2("ID", "kotlin.String")
  }
}
