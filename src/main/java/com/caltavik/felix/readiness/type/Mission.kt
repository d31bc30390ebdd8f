package com.caltavik.felix.readiness.type

import m9.n0_2

class Mission {
  companion object {
    /**
     * Reading Module.type here initialises Module's companion before this value is built.
     */
    val type: n0_2 = n0_2.a_2("Mission").b(listOf(Module.type)).a()
  }
}
