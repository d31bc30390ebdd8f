package com.caltavik.felix.basecoaching.type

import m9.n0_2

class MissionActivityAttempt {
  companion object {
    /**
     * Passes ModuleActivityAttempt.type to b, linking the two descriptors.
     */
    val type: n0_2 = n0_2.a_2("MissionActivityAttempt").b(listOf(ModuleActivityAttempt.type)).a()
  }
}
