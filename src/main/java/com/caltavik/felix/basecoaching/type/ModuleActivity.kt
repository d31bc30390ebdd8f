package com.caltavik.felix.basecoaching.type

import m9.i0_2

class ModuleActivity {
  companion object {
    /**
     * Built with i0_2 rather than n0_2, like Module and Media.
     */
    val type: i0_2 = i0_2.a_2("ModuleActivity").a()
  }
}
