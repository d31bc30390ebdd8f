package com.caltavik.felix.basecoaching.type

import m9.a0_2

class URL {
  companion object {
    /**
     * This is the only type here built from a0_2 with a second string argument.
     */
    val type: a0_2 = a0_2(
      "URL",
      "kotlin.Any",
    )
  }
}
