package com.caltavik.felix.coaching.type

import m9.a0_2

public class DateTime {
  public companion object {
    /**
     * "DateTime" maps to kotlin.Any, so values carry no date type.
     */
    public val type: a0_2 = a0_2("DateTime", "kotlin.Any")
  }
}
