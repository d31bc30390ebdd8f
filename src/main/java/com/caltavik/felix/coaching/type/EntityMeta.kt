package com.caltavik.felix.coaching.type

import m9.n0_2

public class EntityMeta {
  public companion object {
    /**
     * Built from the name "EntityMeta" alone, without a Kotlin type name.
     */
    public val type: n0_2 = n0_2.a_2("EntityMeta").a()
  }
}
