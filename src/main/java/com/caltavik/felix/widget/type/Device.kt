package com.caltavik.felix.widget.type

import m9.n0_2

class Device {
  companion object {
    /**
     * Distinct from Devices; the two name strings differ only by a trailing s.
     */
    val type: n0_2 = n0_2.a_2("Device")
        .a()
  }
}
