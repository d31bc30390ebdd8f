package com.caltavik.felix.coaching.type

import m9.n0_2

public class Mutation {
  public companion object {
    /**
     * Created once with the companion object; every read shares this instance.
     */
    public val type: n0_2 = n0_2.a_2("Mutation").a()
  }
}
