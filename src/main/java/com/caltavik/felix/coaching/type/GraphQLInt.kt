package com.caltavik.felix.coaching.type

import m9.a0_2

public class GraphQLInt {
  public companion object {
    /**
     * "Int" maps to kotlin.Int, so values stay within 32 bits.
     */
    public val type: a0_2 = a0_2("Int", "kotlin.Int")
  }
}
