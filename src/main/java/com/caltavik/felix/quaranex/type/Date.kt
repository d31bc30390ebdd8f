package com.caltavik.felix.quaranex.type

import m9.a0_2

class Date {
  companion object {
    /**
     * Pairs "Date" with the type name as a string, so a typo is not caught at compile time.
     */
    val type: a0_2 = a0_2(
    	"Date",
    	"kotlin.Long"
    )
  }
}
