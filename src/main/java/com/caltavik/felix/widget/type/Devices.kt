package com.caltavik.felix.widget.type

import m9.n0_2

class Devices {
  companion object {
    /**
     * Named "Devices", not "Device"; each class keeps its own name string.
     */
    val type: n0_2 = n0_2.a_2("Devices")
        .a()
  }
}
