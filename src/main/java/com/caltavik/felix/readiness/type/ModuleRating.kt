package com.caltavik.felix.readiness.type

import m9.i0_2

class ModuleRating {
  companion object {
    /**
     * The name string stays as written if the class is renamed.
     */
    val type: i0_2 = i0_2.a_2("ModuleRating").a()
  }
}
