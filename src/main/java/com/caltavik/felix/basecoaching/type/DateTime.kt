package com.caltavik.felix.basecoaching.type

import m9.a0_2

class DateTime {
  companion object {
    /**
     * DateTime maps to kotlin.Any, so no narrower Kotlin type is declared.
     */
    val type: a0_2 = a0_2("DateTime", "kotlin.Any")
  }
}
