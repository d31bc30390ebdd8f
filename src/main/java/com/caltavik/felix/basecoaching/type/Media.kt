package com.caltavik.felix.basecoaching.type

import m9.i0_2

class Media {
  companion object {
    /**
     * Built with i0_2, not n0_2 as the settings-style descriptors use.
     */
    val type: i0_2 = i0_2.a_2("Media").a()
  }
}
