package com.caltavik.felix.coaching.type

import m9.i0_2

public class Edge {
  public companion object {
    /**
     * Built from the name "Edge" alone; no Kotlin type name is given.
     */
    public val type: i0_2 = i0_2.a_2("Edge").a()
  }
}
