package com.caltavik.felix.readiness.type

import m9.n0_2

class Awarded {
  companion object {
    /**
     * Built from the name alone, with no b(...) list given.
     */
    val type: n0_2 = n0_2.a_2("Awarded").a()
  }
}
