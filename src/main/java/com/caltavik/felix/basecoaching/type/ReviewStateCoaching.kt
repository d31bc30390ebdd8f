package com.caltavik.felix.basecoaching.type

import m9.n0_2

class ReviewStateCoaching {
  companion object {
    /**
     * This is separate from the ReviewState enum, and the class carries only this type value.
     */
    val type: n0_2 = n0_2.a_2(
      "ReviewStateCoaching"
    ).a()
  }
}
