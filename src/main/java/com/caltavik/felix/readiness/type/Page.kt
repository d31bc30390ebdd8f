package com.caltavik.felix.readiness.type

import m9.n0_2

class Page {
  companion object {
    /**
     * Built once on first companion access; the name string is fixed.
     */
    val type: n0_2 = n0_2.a_2("Page").a()
  }
}
