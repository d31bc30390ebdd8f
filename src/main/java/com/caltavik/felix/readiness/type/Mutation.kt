package com.caltavik.felix.readiness.type

import m9.n0_2

class Mutation {
  companion object {
    /**
     * Built once on first companion access; its name string is fixed.
     */
    val type: n0_2 = n0_2.a_2("Mutation").a()
  }
}
