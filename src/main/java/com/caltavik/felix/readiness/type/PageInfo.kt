package com.caltavik.felix.readiness.type

import m9.n0_2

class PageInfo {
  companion object {
    /**
     * The name string does not change if the class is renamed.
     */
    val type: n0_2 = n0_2.a_2("PageInfo").a()
  }
}
