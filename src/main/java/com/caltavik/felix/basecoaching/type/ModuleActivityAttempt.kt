package com.caltavik.felix.basecoaching.type

import m9.i0_2

class ModuleActivityAttempt {
  companion object {
    /**
     * MissionActivityAttempt passes this descriptor to b, so renaming affects both.
     */
    val type: i0_2 = i0_2.a_2("ModuleActivityAttempt").a()
  }
}
