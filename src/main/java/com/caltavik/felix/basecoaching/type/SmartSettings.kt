package com.caltavik.felix.basecoaching.type

import m9.n0_2

class SmartSettings {
  companion object {
    /**
     * The name string is a literal, so renaming the class leaves it unchanged.
     */
    val type: n0_2 = n0_2.a_2(
      "SmartSettings"
    ).a()
  }
}
