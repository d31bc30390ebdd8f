package com.caltavik.felix.quaranex.type

import m9.a0_2

class DateTime {
  companion object {
    /**
     * Also kotlin.Long, so Date and DateTime values share one Kotlin type.
     */
    val type: a0_2 = a0_2(
    	"DateTime",
    	"kotlin.Long"
    )
  }
}
