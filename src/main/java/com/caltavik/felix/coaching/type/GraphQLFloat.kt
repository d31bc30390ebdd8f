package com.caltavik.felix.coaching.type

import m9.a0_2

public class GraphQLFloat {
  public companion object {
    /**
     * "Float" maps to kotlin.Float, the 32-bit type, not kotlin.Double.
     */
    public val type: a0_2 = a0_2("Float", "kotlin.Float")
  }
}
